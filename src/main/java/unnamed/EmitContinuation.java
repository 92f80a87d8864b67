/*
 * Continuation bound to one FlowOperatorCollector. When resumed, it stores the resumed value in
 * result, sets the top bit of label and calls the collector's emit again with a null value and
 * itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl
{

    public EmitContinuation(FlowOperatorCollector flowoperatorcollector, Continuation continuation)
    {
        super(continuation);
        collector = flowoperatorcollector;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // Only the sign bit is set; the other bits of label are kept as they were.
        label = label | 0x80000000;
        return collector.emit(null, this);
    }

    public Object result;
    public int label;
    public final FlowOperatorCollector collector;
}
