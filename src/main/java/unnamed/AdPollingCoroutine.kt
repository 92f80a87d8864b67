/*
 * Polls ad config into Compose state until its button text changes, and scrolls a lazy list to an
 * item.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun pollAdConfig(state: MutableState<ChapterList?>) {
    var iterations = 1
    // Counts 1 to 30, so there are at most 30 builds, 200 ms apart.
    while (iterations < 31) {
        delay(200L)
        val config = AdConfigHelper.buildAdConfig()
        state.value = config
        val adType = config.externalModeButtonText
        if (adType == "看广告") {
            iterations++
        } else {
            break
        }
    }
}

suspend fun scrollToAdItem(state: LazyListState, scrollIndex: Int) { state.animateScrollToItem(scrollIndex) }
