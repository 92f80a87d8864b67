// The listen (TTS) player's state held by VoiceConfig: only the members the app's callers read.
package unnamed

/**
 * An immutable snapshot of the player. With every parameter left at its default, ListenState() is
 * the idle state: index 0, no items, not playing, speed 1.0 and empty text. Changes are made with
 * copy, and equality compares every field. index and items are plain fields for Java callers; the
 * rest are read through getters.
 */
data class ListenState(
    @JvmField val index: Int = 0,
    @JvmField val items: List<Any?> = emptyList(),
    val isPlaying: Boolean = false,
    /** The chunk of the chapter text being spoken (TextChunk.index). */
    val currentReadingIndex: Int = 0,
    /** A failure shown to the listener, or null. */
    val message: String? = null,
    val speed: Float = 1.0f,
    val selectedVoiceId: String? = null,
    val selectedVoiceType: String? = null,
    /** True while the chapter text to read is still being loaded. */
    val isLoadingText: Boolean = false,
    val fullText: String = "",
    /** The character of fullText being read now. */
    val position: Int = 0,
    val textLength: Int = 0,
) {
    /**
     * `ListenState` as a value is the read-aloud screen's navigation state: the scaffold's switch
     * shows SecondaryScreens.ListenScreen for `screen.value == ListenState`.
     */
    companion object : ReaderState()
}
