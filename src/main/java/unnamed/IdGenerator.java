/*
 * One shared atomic counter hands out the ids, so no two callers, even on different threads, get
 * the same one.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/** Ids unique within the process, in increasing order. */
public final class IdGenerator {
    public static final IdGenerator INSTANCE = new IdGenerator();
    private final AtomicLong next = new AtomicLong();

    private IdGenerator() {
    }

    public long nextId() {
        // The counter starts at zero, so the first id is 1.
        return next.incrementAndGet();
    }
}
