/*
 * Emits sharing commands from a subscriber count: START as soon as the count is positive;
 * otherwise STOP, then STOP_AND_RESET_REPLAY_CACHE after a wait of Long.MAX_VALUE milliseconds.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted

class PlaybackTickerCoroutine(
    private val owner: SharingStarted,
) {
    suspend fun tick(
        collector: FlowCollector<SharingCommand>,
        count: Int,
    ) {
        if (count > 0) {
            collector.emit(SharingCommand.START)
            return
        }
        delay(0)
        collector.emit(SharingCommand.STOP)
        delay(Long.MAX_VALUE)
        collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
    }
}
