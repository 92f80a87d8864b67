/*
 * Runs okio's recursive path walk as a hand-built coroutine. invoke passes the sequence scope
 * through create to get a fresh instance, then calls invokeSuspend on it. invokeSuspend starts the
 * walk and returns COROUTINE_SUSPENDED or Unit, and a later resume picks up at label 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import okio.FileSystem
import okio.Path
import okio.internal.collectRecursively

/**
 * okio's FileSystem.deleteRecursively sequence: epoch1 the file system, epoch2 the path, walked
 * post-order without following links.
 * Suspend lambda that captures epoch1 and epoch2. The label field records where invokeSuspend
 * resumes.
 */
public class AdLoadSuspendLambda(
    public val epoch1: FileSystem,
    public val epoch2: Path,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Holds 0 before the walk starts and 1 once it has started; any other value makes
     * invokeSuspend throw.
     */
    public var label: Int = 0
    /**
     * Only create sets this, and invokeSuspend casts it to SequenceScope<Path>, so an instance
     * must come from create before it runs.
     */
    public var scope: Any? = null

    public override fun create(scope: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each start gets its own instance, so label and scope always begin fresh.
        val continuation: AdLoadSuspendLambda = AdLoadSuspendLambda(epoch1, epoch2, completion as Continuation<Any?>?)
        continuation.scope = scope
        return continuation
    }

    public override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as SequenceScope<Path>, completion as Continuation<*>) as AdLoadSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.label) {
            0 -> {
                result.throwOnFailure()
                val launchScope: SequenceScope<Path> = this.scope as SequenceScope<Path>
                // Stack of pending paths that the walk pushes and pops while it descends.
                val observer: ArrayDeque<Path> = ArrayDeque()
                // Set before the walk starts so that a resume after suspension lands in branch 1
                // and does not start the walk a second time.
                this.label = 1
                val walk: suspend SequenceScope<Path>.() -> Unit = { collectRecursively(epoch1, observer, epoch2, false, true) }
                val outcome: Any? = walk.startCoroutineUninterceptedOrReturn(launchScope, this as Continuation<Unit>)
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                // Only rethrows a failure from the walk; on success control falls through to
                // return Unit.
                result.throwOnFailure()
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return Unit
    }
}
