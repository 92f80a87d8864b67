/*
 * Pairs a latch that opens after one countDown with a volatile flag.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class LatchHolder {
    public final CountDownLatch readyLatch = new CountDownLatch(1);
    public volatile boolean ready;
}
