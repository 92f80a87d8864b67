/*
 * Repairs the tab selection once composed: on the main screen, a selected tab absent from the bar
 * falls back to the bar's first entry.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs once each time the tabbed main screen enters composition (AppScaffoldContent2):
 * `launchItems` is the bar's tab list; a selected tab that the bar does not show falls back to
 * the bar's first tab.
 */
class StartupEffect(
    val launchItems: List<*>,
    val selectedTab: MutableState<TabType>,
    val screen: MutableState<ReaderState>,
    val continuation: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // With an empty list, or a first entry that is not a TabType, nothing changes.
        val first = launchItems.firstOrNull() as? TabType ?: return
        // Example: with bar [Bookstore, Bookshelf] and Settings selected, Bookstore is selected;
        // on other screens the selection is kept.
        if (screen.value == LoadingState && selectedTab.value !in launchItems) {
            selectedTab.value = first
        }
    }
}
