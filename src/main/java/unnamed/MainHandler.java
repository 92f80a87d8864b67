/*
 * Binds to the given looper and keeps its owner; it defines no message handling of its own.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Main-looper handler of RewardAdManager's broadcast role; message 1 is posted for queued deliveries. */
public final class MainHandler extends Handler {
    public final RewardAdManager owner;

    public MainHandler(RewardAdManager owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }
}
