/*
 * Runs as the body of a launched effect. It reads the screen and tab states once, picks the tab
 * index and writes it with apply, so it never suspends. The when is evaluated before the context
 * check, and a return from either one leaves the stored index as it was.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * After each navigation (AppScaffoldContent2) keeps the bottom tab in front as "last_bottom_tab"
 * in the "app_state" preferences, where InterstitialAdManager reads it to pick the page ad's page
 * code and timing point (its indices: 0 书城, 3 福利, 4 书架, 5 设置). Other screens leave it.
 */
class ScreenChangeEffect(
    val screen: MutableState<ReaderState>,
    val selectedTab: MutableState<TabType>,
    val continuation: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val index = when (screen.value) {
            // This when covers every TabType without an else branch, so a new tab type stops
            // compilation until it is given an index.
            LoadingState -> when (selectedTab.value) {
                TabType.Bookstore -> 0
                TabType.Bookshelf -> 4
                TabType.Welfare -> 3
                TabType.Settings -> 5
            }
            // The standalone welfare and settings screens store the same indices as their tabs, 3
            // and 5.
            WelfareState -> 3
            SettingsState -> 5
            else -> return
        }
        // Nothing is written before AppContextHolder holds a context.
        val context = AppContextHolder.context ?: return
        context.getSharedPreferences("app_state", Context.MODE_PRIVATE).edit().putInt("last_bottom_tab", index).apply()
    }
}
