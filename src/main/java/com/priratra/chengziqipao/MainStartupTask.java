/*
 * Runs as a Kotlin coroutine state machine with two states held in label. On the first pass it
 * builds an AdConfigLoader for the activity and invokes it with this task as continuation. If the
 * loader suspends, COROUTINE_SUSPENDED is returned, and the later resume enters with label 1,
 * which only rethrows a failed result. create and invoke must be called before invokeSuspend; a
 * resume before that reaches the default branch.
 */
package com.priratra.chengziqipao;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** The coroutine MainActivity starts on a fresh start: it runs AdConfigLoader for the activity. */
public final class MainStartupTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MainActivity activity;
    /**
     * Set to 1 before the loader call, so a resume after suspension does not run the loader again.
     */
    public int label;

    public MainStartupTask(MainActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new MainStartupTask(this.activity, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // Each invoke works on a fresh copy made by create, so this instance's label is not shared
        // between launches.
        return ((MainStartupTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                if (new AdConfigLoader(this.activity).invoke(this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Any label other than 0 or 1 means the state machine was resumed out of order.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
