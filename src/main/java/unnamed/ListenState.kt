// The listen (TTS) player's state held by VoiceConfig: only the members the app's callers read.
package unnamed

data class ListenState(
    @JvmField val index: Int = 0,
    @JvmField val items: List<Any?> = emptyList(),
    val isPlaying: Boolean = false,
) {
    /**
     * `ListenState` as a value is the read-aloud screen's navigation state: the scaffold's switch
     * shows SecondaryScreens.ListenScreen for `screen.value == ListenState`.
     */
    companion object : ReaderState()
}
