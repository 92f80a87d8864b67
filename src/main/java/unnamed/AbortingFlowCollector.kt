@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref

/** Flow collector that captures the first element passing a predicate, then aborts via [FlowException]. */
class AbortingFlowCollector(
    private val delegate: suspend (Any?) -> Boolean,
    private val abortHolder: Ref.ObjectRef<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (delegate(value)) {
            // Stored before throwing, so the matched value outlives the abort.
            abortHolder.element = value
            // Throwing stops further emission. The exception carries this collector as the one
            // that aborted.
            throw AbortFlowException(this)
        }
    }
}
