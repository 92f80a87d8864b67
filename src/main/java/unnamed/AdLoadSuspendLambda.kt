package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Suspend lambda that captures epoch1 and epoch2. The label field records where invokeSuspend
 * resumes.
 */
public class AdLoadSuspendLambda(
    public val epoch1: AdFlow,
    public val epoch2: AdCallback,
    completion: Continuation<Any?>?
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    public var label: Int = 0
    public var scope: Any? = null

    /**
     * Each call makes a fresh instance with the same captures and the given scope.
     */
    public override fun create(scope: Any?, completion: Continuation<*>?): Continuation<Unit> {
        val continuation: AdLoadSuspendLambda = AdLoadSuspendLambda(epoch1, epoch2, completion as Continuation<Any?>?)
        continuation.scope = scope
        return continuation
    }

    public override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as TaskScope, completion as Continuation<*>?) as AdLoadSuspendLambda).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        when (this.label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                val launchScope: TaskScope = this.scope as TaskScope
                val observer: StateObserver = StateObserver()
                // The label is set before the call, so a resume after suspension enters branch 1.
                this.label = 1
                // A COROUTINE_SUSPENDED result means the call will resume this lambda later with
                // its result.
                val outcome: Any? = BookKeys.observe(launchScope, epoch1, observer, epoch2, false, true, this)
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                ResultKt.throwOnFailure(result)
            }
            else -> {
                // Any other label means resume was called before invoke.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return Unit
    }
}
