/*
 * Runs one of four jobs chosen by kind, with payload and label holding that job's input. Kind 0
 * preloads ad background covers, 1 installs text into the voice reader state, 2 records a reading
 * position, and any other kind scrolls a list back to its top. The secondary constructors build
 * kind 3 with a list state and kind 0 with no input.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState
import com.priratra.chengziqipao.PreAdConfigKt

internal class LoadPageTask(private val kind: Int, private var payload: Any? = null, private var label: Int = 0) {
    constructor(state: LazyListState) : this(3, state)

    constructor() : this(0)

    suspend fun run() {
        when (kind) {
            0 -> {
                try {
                    val urls = PreAdConfigKt.backgroundImageUrls(AdConfigHelper.buildAdConfig())
                    CoverCache.preloadCovers(urls)
                } catch (e: Throwable) {
                    // Preload failures are ignored
                }
            }
            1 -> {
                val text = payload as String
                val cursor = label
                val current = VoiceConfig.state
                VoiceConfig.state = (
                    current.copy(
                        isLoadingText = false,
                        fullText = text,
                        position = cursor.coerceIn(0, text.length),
                        textLength = text.length
                    )
                )
                ReaderAudioCache.refresh()
                ReaderAudioCache.splitSegments(cursor, text)
            }
            2 -> {
                val counter = payload as TickCounter
                val position = label
                val current = VoiceConfig.state
                VoiceConfig.state = current.copy(position = position)
                // Save progress on every 40th update
                if (++counter.count % 40 == 0) {
                    ReaderAudioCache.saveProgress()
                }
            }
            else -> {
                val state = payload as LazyListState
                state.animateScrollToItem(0)
            }
        }
    }
}
