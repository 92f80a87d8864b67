/*
 * Suspension state for a collector's emit call. It records the resumed result, sets the top bit of
 * label and re-enters emit with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public AbortingFlowCollector owner;
    public int label;
    public Object result;
    public Object savedArg;
    public final AbortingFlowCollector emitter;

    public FlowEmitContinuation(AbortingFlowCollector emitter, Continuation completion) {
        super(completion);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit leaves the low bits of label unchanged.
        label |= Integer.MIN_VALUE;
        return emitter.emit(null, this);
    }
}
