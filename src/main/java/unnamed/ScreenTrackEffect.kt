/*
 * Adds no logic of its own. Each run builds a ChapterLoadingCoroutine from the same tracker and
 * states, with a null continuation and label 0, and invokes it in the scope it was given.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Reports one page view for the screen (and, on the main screen, the tab) in front after each
 * navigation (AppScaffoldContent2): ChapterLoadingCoroutine's label 0.
 */
class ScreenTrackEffect(
    val tracker: EventTracker,
    val screen: MutableState<ReaderState>,
    val selectedTab: MutableState<TabType>,
    val continuation: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        ChapterLoadingCoroutine(tracker, screen, selectedTab, null, 0).invoke(p1, null)
    }
}
