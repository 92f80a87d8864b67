/*
 * Collects flow values in one of two ways. Kind 0 keeps the first value in a shared Ref and aborts
 * the collection, while other kinds pass non-null values on to another collector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref

class HolderEmitter(val holder: Any, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                (holder as Ref.ObjectRef<Any?>).element = value
                // The exception carries this emitter, so the catcher can tell that its own
                // collector stopped the flow.
                throw AbortFlowException(this)
            }
            else -> {
                if (value != null) (holder as FlowCollector<Any?>).emit(value)
            }
        }
    }
}
