/*
 * A newer ReaderAudioCache generation ends the loop even while the latch is still open.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class CountDownPoller(
    private val latch: CountDownLatch,
    private val expectedGeneration: Long,
    private val holder: TickCounter,
) {
    // 每 250 毫秒轮询一次，直到计数归零或播放代次发生变化
    suspend fun run() {
        while (latch.count > 0L && ReaderAudioCache.generation == expectedGeneration) {
            latch.await(250L, TimeUnit.MILLISECONDS)
            val index = ReaderAudioCache.currentIndex()
            // Runs once more after the final wait, because the stop check is only at the loop
            // head.
            withContext(Dispatchers.Main) { LoadPageTask(2, holder, index).run() }
        }
    }
}
