package unnamed;

/**
 * Forwards dispatching to the wrapped dispatcher, and toString returns the given name.
 */
public final class DispatcherWrapper extends BaseDispatcher implements DelaySupport {
    public final DelaySupport delaySupport;
    public final BaseDispatcher dispatcher;
    public final String name;

    public DispatcherWrapper(BaseDispatcher dispatcher, String name) {
        DelaySupport event;
        if (dispatcher instanceof DelaySupport) {
            event = (DelaySupport) dispatcher;
        } else {
            event = null;
        }
        // Delay calls go to the dispatcher itself when it supports delays. Otherwise they go to
        // DefaultDelaySupport.INSTANCE.
        this.delaySupport = event == null ? DefaultDelaySupport.INSTANCE : event;
        this.dispatcher = dispatcher;
        this.name = name;
    }

    @Override
    public final void resumeAfter(long j, PendingContinuation marker) {
        this.delaySupport.resumeAfter(j, marker);
    }

    @Override
    public final TaskHandle runAfter(long delay, DelayedTask task, CoroutineContext context) {
        return this.delaySupport.runAfter(delay, task, context);
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        this.dispatcher.dispatch(context, block);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        this.dispatcher.dispatchYield(context, block);
    }

    @Override
    public final boolean isDispatchNeeded(CoroutineContext context) {
        return this.dispatcher.isDispatchNeeded(context);
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.name;
    }
}
