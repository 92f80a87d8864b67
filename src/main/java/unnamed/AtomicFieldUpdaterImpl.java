/*
 * Gives FutureBase compare-and-set on its waiters, listeners and value fields by taking the
 * future's monitor, and plain writes for a waiter's thread and next link. Each cas compares the
 * field with expect by reference, stores update only on a match, and reports whether it did. Calls
 * racing on one future queue on its lock, so only one succeeds for a given expected value.
 */
package unnamed;

public final class AtomicFieldUpdaterImpl extends ResultKt {
    @Override
    public final void putThread(WaiterEntry waiter, Thread thread) {
        waiter.thread = thread;
    }

    @Override
    public final boolean casWaiters(FutureBase future, WaiterEntry expect, WaiterEntry update) {
        synchronized (future) {
            if (future.waiters != expect) {
                return false;
            }
            future.waiters = update;
            return true;
        }
    }

    @Override
    public final boolean casListeners(FutureBase future, ListenerEntry expect, ListenerEntry update) {
        synchronized (future) {
            if (future.listeners != expect) {
                return false;
            }
            future.listeners = update;
            return true;
        }
    }

    @Override
    public final boolean casValue(FutureBase future, Object expect, Object update) {
        synchronized (future) {
            if (future.value != expect) {
                return false;
            }
            future.value = update;
            return true;
        }
    }

    @Override
    public final void putNext(WaiterEntry waiter, WaiterEntry next) {
        waiter.next = next;
    }

    public AtomicFieldUpdaterImpl(int kind) {
        super(kind);
    }
}
