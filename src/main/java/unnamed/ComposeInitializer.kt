// The listen (TTS) engine's holder: only the members the app's callers call.
package unnamed

import okhttp3.OkHttpClient

object ComposeInitializer {
    @JvmField
    val client: OkHttpClient = OkHttpClient()

    /** Ends listening: the player is released and the state is cleared. */
    @JvmStatic
    fun stop() {
        ReaderAudioCache.mediaPlayer?.release()
        ReaderAudioCache.mediaPlayer = null
        VoiceConfig.state = ListenState()
    }
}
