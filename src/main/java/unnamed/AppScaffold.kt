package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The app's root screen: holds the navigation state (`screen`, `selectedTab`) and lays out a
 * Scaffold whose bottom bar is the tab bar of the main screen (LoadingState).
 */
@Composable
fun AppScaffold() {
    val screen = AppScreens.screen
    val selectedTab = remember { mutableStateOf(TabType.Bookstore) }
    Scaffold(
        bottomBar = {
            // Only the tabbed main screen has the tab bar.
            if (screen.value == LoadingState) {
                AppScaffold(selectedTab.value, TabType.entries, { tab -> selectedTab.value = tab })
            }
        }
    ) { padding ->
        // The screen switch (AppScaffoldContent2) is not in the build yet: the selected tab's
        // title stands in for its screen.
        Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            Text(tabLabel(selectedTab.value))
        }
    }
}

/** The root screen, shared with the activity's start-up task (OpenAppTask). */
object AppScreens {
    val screen = mutableStateOf<ReaderState>(LoadingState)
}

/** The bottom tab bar: one item per tab, the selected one highlighted; a click reports its tab. */
@Composable
fun AppScaffold(selectedTab: TabType, tabs: List<TabType>, onTabSelected: (TabType) -> Unit) {
    NavigationBar {
        for (tab in tabs) {
            NavigationBarItem(
                selected = tab == selectedTab,
                onClick = { onTabSelected(tab) },
                icon = { tabIcon(tab, tab == selectedTab) },
                label = { Text(tabLabel(tab)) }
            )
        }
    }
}

private fun tabLabel(tab: TabType): String = when (tab) {
    TabType.Bookstore -> "书城"
    TabType.Bookshelf -> "书架"
    TabType.Welfare -> "福利"
    TabType.Settings -> "设置"
}

/** The tab's drawn icon (BookIconPainter): white on an amber disc when selected, grey outline otherwise. */
@Composable
private fun tabIcon(tab: TabType, selected: Boolean) {
    val painter = remember(tab, selected) {
        BookIconPainter(selected, Color(0xFFE9B91F), tab, if (selected) Color.White else Color(0xFF666666))
    }
    Canvas(Modifier.size(26.dp)) { painter(this) }
}
