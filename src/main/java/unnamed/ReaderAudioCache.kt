// The listen (TTS) engine's playback controls: only the members the app's callers call.
package unnamed

import android.media.MediaPlayer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object ReaderAudioCache {
    /** The player of the chunk playing now, set by PlayMusicCoroutine. */
    @JvmField
    var mediaPlayer: MediaPlayer? = null

    @JvmStatic
    fun pause() {
        mediaPlayer?.takeIf { it.isPlaying }?.pause()
        VoiceConfig.state = VoiceConfig.state.copy(isPlaying = false)
    }

    @JvmStatic
    fun resume() {
        VoiceConfig.state = VoiceConfig.state.copy(isPlaying = true)
        mediaPlayer?.start()
    }

    /** Makes item [index] the current one and marks the player playing. */
    @JvmStatic
    fun playAt(index: Int) {
        VoiceConfig.state = VoiceConfig.state.copy(index = index, isPlaying = true)
    }

    /** The X-Timestamp of the speech socket's frames: UTC, ISO 8601 without the zone letter. */
    @JvmStatic
    fun timestamp(): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date())
}
