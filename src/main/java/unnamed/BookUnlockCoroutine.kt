package unnamed

import com.priratra.chengziqipao.BookSummary

/**
 * caseIndex 0 preloads chapters with true, 1 preloads with false, and any other value loads book
 * detail.
 */
class BookUnlockCoroutine(
    val owner: BookRepository,
    val summary: BookSummary,
    completion: Continuation<Any?>?,
    val caseIndex: Int
) : SuspendLambda(2, completion), SuspendFunction2<CoroutineScope2, Continuation<Any?>, Any?> {

    /**
     * 0 means first entry and 1 means resumed after suspension. Any other value reaches the error
     * branch.
     */
    var resumeLabel: Int = 0

    /**
     * Builds a fresh instance with resumeLabel 0. Any caseIndex other than 0 or 1 becomes 2.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (caseIndex) {
            0 -> BookUnlockCoroutine(owner, summary, completion as Continuation<Any?>, 0)
            1 -> BookUnlockCoroutine(owner, summary, completion as Continuation<Any?>, 1)
            else -> BookUnlockCoroutine(owner, summary, completion as Continuation<Any?>, 2)
        }
    }

    /**
     * Each call runs a new instance, so one invocation never sees another's label.
     */
    override fun invoke(p1: CoroutineScope2, p2: Continuation<Any?>): Any? {
        val scope = p1
        val continuation = p2
        return when (caseIndex) {
            0 -> {
                val result = create(scope, continuation) as BookUnlockCoroutine
                result.invokeSuspend(Unit)
            }
            1 -> {
                val result = create(scope, continuation) as BookUnlockCoroutine
                result.invokeSuspend(Unit)
            }
            else -> {
                val result = create(scope, continuation) as BookUnlockCoroutine
                result.invokeSuspend(Unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = SuspendState.COROUTINE_SUSPENDED
        when (caseIndex) {
            0 -> {
                when (resumeLabel) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // The label is set before the call so that a resumption lands in branch 1.
                        resumeLabel = 1
                        if (BookRepository.preloadBookChapters(owner, summary, true, this) == coroutineSuspended) return coroutineSuspended
                    }
                    1 -> {
                        ResultKt.throwOnFailure(result)
                    }
                    else -> {
                        Logger2.no("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            1 -> {
                when (resumeLabel) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        resumeLabel = 1
                        if (BookRepository.preloadBookChapters(owner, summary, false, this) == coroutineSuspended) return coroutineSuspended
                    }
                    1 -> {
                        ResultKt.throwOnFailure(result)
                    }
                    else -> {
                        Logger2.no("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            else -> {
                when (resumeLabel) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        resumeLabel = 1
                        // Unlike cases 0 and 1, this case returns the detail result, whether it
                        // completes at once or after resuming.
                        val loadBookDetail = owner.loadBookDetail(summary, this)
                        if (loadBookDetail == coroutineSuspended) return coroutineSuspended
                        return loadBookDetail
                    }
                    1 -> {
                        ResultKt.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        Logger2.no("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
        }
        // Cases 0 and 1 discard the preload result and always end with Unit.
        return Unit
    }
}
