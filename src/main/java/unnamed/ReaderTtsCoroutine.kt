/*
 * Holds two reader coroutines: one waits for a rewarded ad to become ready and shows it as the
 * next step of a reward loop, the other feeds synthesized speech audio for text chunks into a
 * channel. Each checks shared state after suspending, the loop's done flag or the audio cache
 * generation, so stale work stops.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import com.priratra.chengziqipao.AdManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay

internal suspend fun waitForRewardAd(manager: AdManager, state: AdLoopState, retry: AdRetryCounter, refreshScene: String, scope: CoroutineScope, onDone: () -> Unit) {
    delay(500L)
    var elapsedTime = 0L
    // Polled every 200ms after a 500ms pause, giving up after 100 polls, so a never-ready ad is
    // waited on for at least about 20.5s.
    while (!manager.isRewardAdReady() && elapsedTime < 20000L) { delay(200L); elapsedTime += 200L }
    // Checked after the wait so a loop finished elsewhere is not ended or advanced again.
    if (state.done) return
    if (!manager.isRewardAdReady()) {
        BookDetailUtils.finishRewardLoop(state, retry, onDone, false, "\u540e\u7eed\u6fc0\u52b1\u5e7f\u544a ${20000L}ms \u5185\u672a\u5c31\u7eea\uff0c\u7ed3\u675f\u5faa\u73af")
        return
    }
    retry.count += 1
    manager.showRewardedAd(refreshScene, ReaderRewardCallback(state, retry, manager, refreshScene, scope, onDone)) {
        BookDetailUtils.finishRewardLoop(state, retry, onDone, false, "激励广告未看完，结束循环")
    }
}

/**
 * 依次为各段文本合成或复用缓存音频并发送出去；朗读代次变化时停止，结束时关闭通道。
 */
internal suspend fun synthesizeChunks(chunks: List<TextChunk>, generation: Long, cache: SendChannel<CachedAudio>) {
    var chunkIndex = 0
    try {
        while (chunkIndex < chunks.size) {
            val chunk = chunks[chunkIndex]
            if (ReaderAudioCache.generation != generation) break
            val voice = VoiceConfig.current().id
            val cacheFile = ReaderAudioCache.cacheFileFor(chunk.text, voice)
            // Joining an in-flight job for the same file lets it finish writing before the cache
            // check.
            var activeJob: kotlinx.coroutines.Job? = ReaderAudioCache.pendingJobs[cacheFile.absolutePath]
            if (activeJob != null) activeJob.join()
            if (cacheFile.isFile && cacheFile.length() > 0L) {
                cacheFile.setLastModified(System.currentTimeMillis())
                Log.d("ReaderTts", "cache hit chars=${chunk.text.length} offset=${chunk.offset}")
            } else {
                val startedAt = SystemClock.elapsedRealtime()
                // A failed synthesis or a generation change skips the chunk unsent; a changed
                // generation then stops the loop at the next check.
                if (ReaderAudioCache.synthesize(chunk.text, voice, cacheFile, generation) && ReaderAudioCache.generation == generation) {
                    Log.d("ReaderTts", "synthesized chars=${chunk.text.length} offset=${chunk.offset} in=${SystemClock.elapsedRealtime() - startedAt}ms bytes=${cacheFile.length()}")
                    ReaderAudioCache.registerFile(cacheFile)
                } else { chunkIndex++; continue }
            }
            cache.send(CachedAudio(chunk, cacheFile))
            chunkIndex++
        }
    } finally {
        // Closing in finally ends the receiver's iteration whether the loop finishes, breaks or is
        // cancelled.
        cache.close(null)
    }
}
