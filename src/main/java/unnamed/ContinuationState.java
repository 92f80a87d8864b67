/*
 * Keeps the suspended state of a firstOrNull call. invokeSuspend records the resumed value, sets
 * the sign bit of label, and re-enters firstOrNull with this object as its continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class ContinuationState extends ContinuationImpl {
    public Object result;
    public int label;
    public Ref.ObjectRef coroutine;
    public HolderEmitter dataSource;

    public ContinuationState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return FlowKt.firstOrNull((Flow) null, this);
    }
}
