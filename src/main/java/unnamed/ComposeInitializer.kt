// The listen (TTS) engine's holder: only the members the app's callers call.
package unnamed

import android.content.Context
import android.speech.tts.TextToSpeech
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import com.priratra.chengziqipao.ReaderProgressState
import okhttp3.OkHttpClient

/**
 * Every member is static for Java and works on the shared ReaderAudioCache and VoiceConfig state,
 * so calls from any screen act on one reading session.
 */
object ComposeInitializer {
    /**
     * Created once when the object loads and shared through a static field, so all callers reuse
     * one connection pool.
     */
    @JvmField
    val client: OkHttpClient = OkHttpClient()

    /**
     * Starts the Android engine once (TtsInitTask finishes its set-up) and restores the voice
     * chosen in the listen settings.
     */
    @JvmStatic
    fun initialize() {
        val context = AppContextHolder.context ?: return
        val prefs = context.getSharedPreferences("listen_global_config", Context.MODE_PRIVATE)
        val voiceId = prefs.getString("voice_id", null)
        // The stored voice fills in only when no voice is chosen yet, so a voice picked during
        // this session wins over the saved one.
        if (voiceId != null && VoiceConfig.state.selectedVoiceId == null) {
            VoiceConfig.state = VoiceConfig.state.copy(selectedVoiceId = voiceId, selectedVoiceType = prefs.getString("voice_name", null))
        }
        // The engine is created once and then reused; the callback passes 0 to TtsInitTask on
        // SUCCESS and 1 for any other status.
        if (ReaderAudioCache.tts == null) {
            ReaderAudioCache.tts = TextToSpeech(context.applicationContext) { status ->
                TtsInitTask(if (status == TextToSpeech.SUCCESS) 0 else 1).run()
            }
        }
    }

    /** The saved reading position of the book with this id, or null. */
    @JvmStatic
    fun loadReaderProgress(bookId: Int): ReaderProgressState? = ReaderAudioCache.loadProgress(bookId)

    @JvmStatic
    fun findProgress(bookId: Int): ReaderProgressState? = loadReaderProgress(bookId)

    /** Stops the reading in progress (its syntheses and player) without clearing the state. */
    @JvmStatic
    fun resetPlayback() = ReaderAudioCache.reset()

    /**
     * Reads [book] aloud from chapter [startIndex] of [episodes], character [startCharOffset]. A
     * blank [textToSpeak] means the chapter text is still loading: it follows through
     * ReaderAudioCache.store.
     */
    @JvmStatic
    fun startPlayback(book: BookSummary, episodes: List<Episode>, startIndex: Int, textToSpeak: String, startCharOffset: Int) {
        initialize()
        // Reset comes before begin so that a previous reading's syntheses and player don't run
        // into the new one.
        ReaderAudioCache.reset()
        ReaderAudioCache.begin(book, episodes, startIndex, startCharOffset)
        if (textToSpeak.isNotBlank()) ReaderAudioCache.store(textToSpeak)
    }

    @JvmStatic
    fun openEpisodes(book: BookSummary, episodes: List<Episode>, startIndex: Int, textToSpeak: String, startCharOffset: Int) =
        startPlayback(book, episodes, startIndex, textToSpeak, startCharOffset)

    /** Ends listening: the player is released and the state is cleared. */
    @JvmStatic
    fun stop() {
        // Progress is saved before the reset and before book is cleared, so the position where
        // listening stopped is kept.
        ReaderAudioCache.saveProgress()
        ReaderAudioCache.reset()
        ReaderAudioCache.book = null
        // A fresh ListenState also drops the chosen voice; the next initialize restores it from
        // the saved settings.
        VoiceConfig.state = ListenState()
        ReaderAudioCache.refresh()
    }
}
