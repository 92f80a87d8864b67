package unnamed

import kotlinx.coroutines.flow.FlowCollector

class HolderEmitter(val holder: Any, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                (holder as CoroutineRef).value = value
                // Kind 0 keeps one value, then throws to end collection.
                throw FlowException(this)
            }
            else -> {
                // Nulls are dropped.
                if (value != null) (holder as FlowCollector<Any?>).emit(value)
            }
        }
    }
}
