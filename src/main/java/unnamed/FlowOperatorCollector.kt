@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref

class FlowOperatorCollector(
    private val operand: Any,
    private val downstream: FlowCollector<Any?>,
    private val kind: Int
) : FlowCollector<Any?> {

    /**
     * The secondary constructor always builds kind 1, which runs the action before forwarding each
     * value.
     */
    constructor(downstream: FlowCollector<Any?>, operand: Any) : this(operand, downstream, 1)

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Forwards while the predicate holds, then aborts collection.
            0 -> {
                val predicate = operand as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    downstream.emit(value)
                } else {
                    // The exception carries this collector, so whoever catches it can tell which
                    // collector stopped the flow.
                    throw AbortFlowException(this)
                }
            }

            // Runs the action on each value before forwarding it.
            1 -> {
                val action = operand as suspend (Any?) -> Any?
                action(value)
                downstream.emit(value)
            }

            // Skips the first value, counted in the shared holder, then forwards the rest.
            else -> {
                val counter = operand as Ref.IntRef
                // The holder is shared, so once its count reaches 1, every later value is
                // forwarded.
                if (counter.element >= 1) {
                    downstream.emit(value)
                } else {
                    counter.element += 1
                }
            }
        }
    }
}
