package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Flow collector that captures the first element passing a predicate, then aborts via [FlowException]. */
class AbortingFlowCollector(
    private val delegate: suspend (Any?) -> Boolean,
    private val abortHolder: CoroutineRef,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (delegate(value)) {
            // Stored before throwing, so the matched value outlives the abort.
            abortHolder.value = value
            // Throwing stops further emission. The exception carries this collector as the one
            // that aborted.
            throw FlowException(this)
        }
    }
}
