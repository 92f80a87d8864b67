/*
 * Coroutine body that sets a float state to a fixed target whenever a boolean state reads false,
 * and leaves it untouched when the state is true. It never suspends, so one resume reads the state
 * once and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FloatAnimationSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableFloatState $animatedValue;
    public final MutableState<Boolean> $visibleState;
    public final float targetValue;

    public FloatAnimationSuspendLambda(float targetValue, MutableState mutableState, MutableFloatState mutableFloatState, Continuation continuation) {
        super(2, continuation);
        this.$visibleState = mutableState;
        this.$animatedValue = mutableFloatState;
        this.targetValue = targetValue;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each launch gets a fresh instance carrying the same target and both states, bound to the
        // new continuation.
        return new FloatAnimationSuspendLambda(this.targetValue, this.$visibleState, this.$animatedValue, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FloatAnimationSuspendLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any state is read.
        ResultKt.throwOnFailure(result);
        if (!((Boolean) this.$visibleState.getValue()).booleanValue()) {
            this.$animatedValue.setFloatValue(this.targetValue);
        }
        return Unit.INSTANCE;
    }
}
