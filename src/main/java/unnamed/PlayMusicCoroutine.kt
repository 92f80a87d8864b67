/*
 * Plays audio chunks received from a channel one at a time, each through a fresh MediaPlayer, for
 * as long as the channel yields. Each player is published to ReaderAudioCache and its chunk index
 * is recorded in VoiceConfig.state. The coroutine then waits on an IO thread until a latch is
 * released.
 */
package unnamed

import android.media.MediaPlayer
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.withContext

internal class PlayMusicCoroutine(
    private val source: ReceiveChannel<CachedAudio>,
    private val requestId: Long,
) {
	public suspend fun invoke() {
		try {
			val iter = source.iterator()
			// One counter for the whole reading, so its progress is saved every 40th position update.
			val ticks = TickCounter()
			while (true) {
				val hasNext = iter.hasNext()
				if (!hasNext) break
				val event = iter.next()
				// Chunks belonging to a superseded request are drained without creating a player.
				if (ReaderAudioCache.currentRequestId != requestId) continue
				val player = MediaPlayer()
				try {
					player.setDataSource(event.file.absolutePath)
					player.prepare()
					player.playbackParams = player.playbackParams.setSpeed(VoiceConfig.state.speed)
					ReaderAudioCache.mediaPlayer = player
					ReaderAudioCache.currentChunk = event.chunk
					VoiceConfig.state = VoiceConfig.state.copy(
						currentReadingIndex = event.chunk.index,
						isPlaying = ReaderAudioCache.isPlaying,
						message = null,
					)
					ReaderAudioCache.refreshPlayback()
					if (ReaderAudioCache.isPlaying) {
						player.start()
					}
					val done = CountDownLatch(1)
					player.setOnCompletionListener {
						done.countDown()
					}
					// Returning true marks the error as handled, and counting down ends the wait
					// so the loop moves on.
					player.setOnErrorListener { _, _, _ ->
						done.countDown()
						true
					}
					// Wait off the main thread until this chunk has finished playing
					var pollResult: Any? = null
					withContext(Dispatchers.IO) {
						pollResult = CountDownPoller(done, requestId, ticks).run()
					}
				} finally {
					try {
						if (player.isPlaying) player.stop()
					} catch (_: Throwable) {
						// ignore
					}
					try {
						player.release()
					} catch (_: Throwable) {
						// ignore
					}
					// The identity check keeps a newer player that was published elsewhere from
					// being cleared.
					if (ReaderAudioCache.mediaPlayer === player) {
						ReaderAudioCache.mediaPlayer = null
					}
				}
			}
			if (ReaderAudioCache.currentRequestId == requestId) {
				ReaderAudioCache.stopPlayback()
			}
		} catch (t: Exception) {
			// Cancellation is rethrown so coroutine cancellation still propagates. Other failures
			// only set the failure message while this request is current.
			if (t is CancellationException) throw t
			if (ReaderAudioCache.currentRequestId == requestId) {
				VoiceConfig.state = VoiceConfig.state.copy(
					message = "语音播放失败",
					isPlaying = false,
				)
				ReaderAudioCache.refreshPlayback()
			}
		}
	}
}
