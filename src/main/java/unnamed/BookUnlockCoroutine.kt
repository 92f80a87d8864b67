/*
 * Runs one of three suspend actions on a BookRepository for a book summary, written as a
 * hand-built SuspendLambda state machine that can be launched as a two-argument coroutine body
 * taking a CoroutineScope. caseIndex picks the action: 0 and 1 call preloadBookChapters with true
 * and false, and any other value calls loadBookDetail and returns its result. invoke builds a
 * fresh instance through create and starts it with invokeSuspend. resumeLabel records that the
 * inner call has started, so a later resume carrying its result finishes the work instead of
 * starting the call again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import com.priratra.chengziqipao.BookSummary
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class BookUnlockCoroutine(
    val owner: BookRepository,
    val summary: BookSummary,
    completion: Continuation<Any?>?,
    val caseIndex: Int
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /**
     * Starts at 0 and is set to 1 just before the inner suspend call, so a resume after suspension
     * lands in the branch that only unwraps the result; any other value throws.
     */
    var resumeLabel: Int = 0

    /**
     * Copies owner and summary into a new instance with its own resumeLabel at 0, and value is
     * ignored; any caseIndex other than 0 or 1 becomes 2, which invokeSuspend handles the same
     * way.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (caseIndex) {
            0 -> BookUnlockCoroutine(owner, summary, completion as Continuation<Any?>, 0)
            1 -> BookUnlockCoroutine(owner, summary, completion as Continuation<Any?>, 1)
            else -> BookUnlockCoroutine(owner, summary, completion as Continuation<Any?>, 2)
        }
    }

    /**
     * Going through create means launching this object more than once never shares resumeLabel
     * between runs; the first invokeSuspend gets a successful Unit result.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        val scope = p1
        val continuation = p2
        return when (caseIndex) {
            0 -> {
                val result = create(scope, continuation) as BookUnlockCoroutine
                result.invokeSuspend(Result.success(Unit))
            }
            1 -> {
                val result = create(scope, continuation) as BookUnlockCoroutine
                result.invokeSuspend(Result.success(Unit))
            }
            else -> {
                val result = create(scope, continuation) as BookUnlockCoroutine
                result.invokeSuspend(Result.success(Unit))
            }
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (caseIndex) {
            0 -> {
                when (resumeLabel) {
                    0 -> {
                        // A failure passed in on first start is rethrown before any repository
                        // call is made.
                        result.getOrThrow()
                        resumeLabel = 1
                        // The wrapped call runs with this object as its continuation: if it
                        // suspends, COROUTINE_SUSPENDED goes up and the real result comes back
                        // later through invokeSuspend with resumeLabel 1; if it finishes at once,
                        // control falls through to return Unit.
                        if ((suspend { owner.preloadBookChapters(summary, true) }).startCoroutineUninterceptedOrReturn(this) == coroutineSuspended) return coroutineSuspended
                    }
                    1 -> {
                        // On resume, an exception from preloadBookChapters is rethrown here; a
                        // success value is dropped and Unit returned.
                        result.getOrThrow()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            1 -> {
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        resumeLabel = 1
                        if ((suspend { owner.preloadBookChapters(summary, false) }).startCoroutineUninterceptedOrReturn(this) == coroutineSuspended) return coroutineSuspended
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            else -> {
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        resumeLabel = 1
                        // Unlike cases 0 and 1, the detail result becomes the coroutine's result,
                        // whether it comes back at once here or later through the resume branch
                        // below.
                        val loadBookDetail = (suspend { owner.loadBookDetail(summary) }).startCoroutineUninterceptedOrReturn(this)
                        if (loadBookDetail == coroutineSuspended) return coroutineSuspended
                        return loadBookDetail
                    }
                    1 -> {
                        return result.getOrThrow()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
        }
        // Only cases 0 and 1 reach this line, so those always complete with Unit.
        return Unit
    }
}
