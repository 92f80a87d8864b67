// The listen (TTS) engine's playback controls: only the members the app's callers call.
package unnamed

import android.media.MediaPlayer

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
}
