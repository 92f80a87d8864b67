// The listen (TTS) player's state held by VoiceConfig: only the members the app's callers read.
package unnamed

data class ListenState(
    @JvmField val index: Int = 0,
    @JvmField val items: List<Any?> = emptyList(),
    val isPlaying: Boolean = false,
)
