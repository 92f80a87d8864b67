/*
 * Wraps a suspending producer block as a ChannelFlow: the block sends values through the producer
 * scope's channel and must close that channel itself before returning. When fusing operators
 * change the context, capacity or overflow settings, the flow is rebuilt with the same block.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlin.coroutines.CoroutineContext

@OptIn(InternalCoroutinesApi::class)
private class BlockChannelFlow<T>(
    val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    /**
     * Runs the block to completion in the collector's producer scope. If the block returns while
     * the channel still accepts sends, it throws IllegalStateException.
     */
    override suspend fun collectTo(scope: ProducerScope<T>) {
        block.invoke(scope)
        // The block must have closed the channel before it completes
        if (!scope.isClosedForSend) {
            error("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                "See callbackFlow API documentation for the details.")
        }
    }

    /**
     * Fusion keeps the block and swaps only the channel settings, so the block runs once per
     * collection, whatever the buffer.
     */
    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> = BlockChannelFlow(block, context, capacity, onBufferOverflow)

    override fun toString(): String = "block[$block] -> ${super.toString()}"
}
