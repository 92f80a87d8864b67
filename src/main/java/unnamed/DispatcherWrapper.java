/*
 * Wraps a CoroutineDispatcher under a fixed name. dispatch, dispatchYield and isDispatchNeeded go
 * straight to the wrapped dispatcher, and the three delay operations go to delaySupport. toString
 * returns the name, which is what appears wherever the dispatcher is printed.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;

public final class DispatcherWrapper extends CoroutineDispatcher implements Delay {
    public final Delay delaySupport;
    public final CoroutineDispatcher dispatcher;
    public final String name;

    public DispatcherWrapper(CoroutineDispatcher dispatcher, String name) {
        Delay event;
        if (dispatcher instanceof Delay) {
            event = (Delay) dispatcher;
        } else {
            event = null;
        }
        // Delays use the wrapped dispatcher itself when it implements Delay, and otherwise the
        // kotlinx default delay, so delay, timeouts and scheduled resumes still work for a
        // dispatcher that has no scheduler of its own.
        this.delaySupport = event == null ? DefaultExecutorKt.getDefaultDelay() : event;
        this.dispatcher = dispatcher;
        this.name = name;
    }

    @Override
    public final void scheduleResumeAfterDelay(long j, CancellableContinuation marker) {
        this.delaySupport.scheduleResumeAfterDelay(j, marker);
    }

    @Override
    public final Object delay(long j, Continuation continuation) {
        return this.delaySupport.delay(j, continuation);
    }

    @Override
    public final DisposableHandle invokeOnTimeout(long delay, Runnable task, CoroutineContext context) {
        return this.delaySupport.invokeOnTimeout(delay, task, context);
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
