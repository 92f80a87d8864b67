/*
 * Saves a pair from setThreadLocal in a per-thread slot. On resume, n first passes any saved pair
 * to hp1.l0, then resumes field g between hp1.B0 and hp1.l0 on g's context.
 */
package unnamed;

/**
 * Coroutine that keeps a saved thread context and restores it when it is resumed.
 */
public final class ThreadLocalEventLoopCoroutine extends c22 {

    public final ThreadLocal threadLocal;
    /**
     * Set to true once and never reset here; volatile makes that write visible to other threads.
     */
    private volatile boolean threadLocalIsSet;

    public ThreadLocalEventLoopCoroutine(l50 continuation, g60 coroutineContext) {
        super(continuation, coroutineContext.get(sr2.b) == null ? coroutineContext.plus(sr2.b) : coroutineContext);
        this.threadLocal = new ThreadLocal();
        // When the element under lw0.A is an i60, no pair is recorded, and n skips its first step.
        if (!(continuation.getContext().get(lw0.A) instanceof i60)) {
            Object state = hp1.B0(coroutineContext, null);
            hp1.l0(coroutineContext, state);
            this.setThreadLocal(coroutineContext, state);
        }
    }

    /**
     * Returns false only when a pair was once set and this thread's slot is already empty. It
     * clears the slot either way, and a false result makes n skip its final hp1.l0 call.
     */
    public final boolean releaseThreadLocal() {
        boolean result = this.threadLocalIsSet;
        boolean value = result && this.threadLocal.get() == null;
        this.threadLocal.remove();
        return !value;
    }

    public final void setThreadLocal(g60 coroutineContext, Object obj) {
        this.threadLocalIsSet = true;
        this.threadLocal.set(new bp1(coroutineContext, obj));
    }

    @Override
    public final void n(Object obj) {
        if (this.threadLocalIsSet) {
            bp1 entry = (bp1) threadLocal.get();
            if (entry != null) {
                hp1.l0((g60) entry.b, entry.c);
            }
            threadLocal.remove();
        }
        obj = iz2.W(obj);
        l50 continuation = this.g;
        g60 context = continuation.getContext();
        Object old = hp1.B0(context, null);
        // ub1.t0 is consulted only when B0 returned something other than hp1.m; otherwise the
        // final l0 always runs.
        ThreadLocalEventLoopCoroutine dispatchedContinuation = old != hp1.m ? ub1.t0(continuation, context, old) : null;

        // The finally still runs the restore when resumeWith throws.
        try {
            this.g.resumeWith(obj);
        } finally {
            if (dispatchedContinuation == null || dispatchedContinuation.releaseThreadLocal()) {
                hp1.l0(context, old);
            }
        }
    }
}
