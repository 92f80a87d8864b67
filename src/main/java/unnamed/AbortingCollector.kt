// Stand-in for the collector of kotlinx.coroutines' take operator: only what MultiFlow calls.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref

class AbortingCollector(
    private val consumed: Ref.IntRef,
    private val downstream: FlowCollector<Any?>,
    private val owner: Any,
    private val count: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The value that reaches count is still emitted; the abort comes after it.
        downstream.emit(value)
        if (++consumed.element >= count) throw AbortFlowException(owner)
    }
}
