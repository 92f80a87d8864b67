/*
 * One Flow type whose collect picks, by mode, how values reach the caller's collector. Modes 1 and
 * 2 wrap that collector with a fresh IntRef and the constant 2, and mode 2 adds a private owner
 * token for its abort. The file-level suppression lets this code use the internal SafeCollector
 * and AbortFlowException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.jvm.internal.Ref
import kotlin.coroutines.coroutineContext

/**
 * mode selects how source is read: 0 an Iterable, 1 a Flow, 2 another MultiFlow, anything else a
 * suspend block run on a SafeCollector.
 */
class MultiFlow(
    @JvmField val source: Any?,
    @JvmField val mode: Int,
) : Flow<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            // 逐个发射 Iterable 中的元素
            0 -> {
                // A source of the wrong type for its mode fails with ClassCastException at the
                // cast.
                val iter = (source as Iterable<*>).iterator()
                while (iter.hasNext()) {
                    collector.emit(iter.next())
                }
            }
            // 经由 FlowOperatorCollector 转发上游 Flow
            1 -> {
                val holder = Ref.IntRef()
                (source as Flow<Any?>).collect(FlowOperatorCollector(holder, collector, 2))
            }
            // 上游提前终止时，只吞掉属于本次收集的中止异常
            2 -> {
                val owner = Any()
                val holder = Ref.IntRef()
                try {
                    (source as MultiFlow).collect(AbortingCollector(holder, collector, owner, 2))
                } catch (e: AbortFlowException) {
                    // An abort raised by another collection carries a different owner and keeps
                    // propagating toward it.
                    if (e.owner !== owner) {
                        throw e
                    }
                }
            }
            // 在 SafeCollector 中执行构建块，结束后释放拦截的续体
            else -> {
                val scope = SafeCollector(collector, coroutineContext)
                try {
                    (source as suspend FlowCollector<Any?>.() -> Unit)(scope)
                } finally {
                    // Runs even when the block throws or is cancelled.
                    scope.releaseIntercepted()
                }
            }
        }
    }
}
