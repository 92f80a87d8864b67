/*
 * Continuation used when emit on a FlowOperatorCollector suspends. On resume it records the
 * result, sets the sign bit of labelBits, and calls emit again with a null value and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation2 extends ContinuationImpl {
    public Object result;
    public FlowOperatorCollector collectorBackup;
    public Object savedState;
    public int labelBits;
    public final FlowOperatorCollector emitter;

    public EmitContinuation2(FlowOperatorCollector emitter, Continuation completion) {
        super(completion);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        labelBits |= Integer.MIN_VALUE;

        return emitter.emit(null, this);
    }
}
