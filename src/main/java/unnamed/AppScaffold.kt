/*
 * The root composable builds the shared state and one AppScaffoldContent2 inside remember, so they
 * survive recomposition, and Scaffold renders that content with its inner padding. The bottom bar
 * is the three-argument tab-bar overload, shown only while screen is LoadingState. Tab clicks
 * write selectedTab, which both the bar and the content read. AppScreens holds the screen and the
 * pre-ad state outside composition, so code outside this screen can switch screens. Each tab icon
 * is drawn by a BookIconPainter cached per tab and selection.
 */
package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/**
 * The app's root screen: holds the navigation state (`screen`, `selectedTab`) and every piece of
 * state the screens share, and lays out a Scaffold whose bottom bar is the tab bar of the main
 * screen (LoadingState) and whose body is the screen switch (AppScaffoldContent2).
 */
@Composable
fun AppScaffold() {
    val context = LocalContext.current
    val screen = AppScreens.screen
    // Starts on the bookstore tab; remembered, so it survives recomposition but not leaving the
    // composition.
    val selectedTab = remember { mutableStateOf(TabType.Bookstore) }
    val scope = rememberCoroutineScope()
    // The key-value store and the library store over it are made once; the two lists below load
    // from the library store.
    val keyValueStore = remember { KeyValueStore() }
    val libraryStore = remember { LibraryStore(keyValueStore) }
    // The shelf and the history as they were saved; the screens' actions save them back.
    val shelfBooks = remember { libraryStore.load(LibraryStore.FAVORITES_KEY).toMutableStateList() }
    val recentBooks = remember { libraryStore.load(LibraryStore.HISTORY_KEY).toMutableStateList() }
    // A shelf or history rewritten in the store elsewhere (ActivityTracker.notifyChanged) is read again.
    val libraryChanges = ActivityTracker.changes.intValue
    // At start the counter is 0, so the first run skips a reload the remember above already did;
    // each notifyChanged (1, 2, …) restarts the effect and reloads both lists.
    LaunchedEffect(libraryChanges) {
        if (libraryChanges > 0) {
            // clear then addAll keeps the same list objects, which content already holds.
            shelfBooks.apply { clear(); addAll(libraryStore.load(LibraryStore.FAVORITES_KEY)) }
            recentBooks.apply { clear(); addAll(libraryStore.load(LibraryStore.HISTORY_KEY)) }
        }
    }
    // The ad manager is set up with the context at once, so rewarded ads can load on a normal
    // start; a pre-ad screen opened inside the skip window sets it up with the system info's ad ids
    // (AdFinishEffect → AdConfigInitializer).
    val content = remember {
        // Built once: the many mutableStateOf arguments are fresh holders made inside remember, so
        // they live as long as content; their positional order must match AppScaffoldContent2's
        // parameters.
        AppScaffoldContent2(
            screen, TabType.entries, loadWelfareGateConfig(), EventTracker, AdManagerImpl().apply { initialize(context.applicationContext) }, BookRepository(),
            EpisodeRepository(context.applicationContext), scope, libraryStore, shelfBooks, recentBooks, keyValueStore,
            TabType.Bookstore, selectedTab, mutableStateOf(0), AppScreens.preAdState,
            mutableStateOf(null), mutableStateOf(null), mutableStateOf(null), mutableStateOf(null), mutableStateOf(null),
            mutableStateOf(false), mutableStateOf(null), mutableStateOf(null), mutableStateOf(null),
            mutableStateOf(emptyList()), mutableStateOf(false), mutableStateOf(false), mutableStateOf(""),
            mutableStateOf(1.0f), mutableStateOf(false), mutableStateOf(false), mutableStateOf(null), mutableStateOf(null),
            mutableStateOf(null), mutableStateOf(null), mutableStateOf(null), mutableStateOf(null), mutableStateOf(0),
            mutableStateOf(null), mutableStateOf(null),
        )
    }
    Scaffold(
        bottomBar = {
            // Only the tabbed main screen has the tab bar.
            if (screen.value == LoadingState) {
                // This calls the three-argument overload below, the tab bar, not this function.
                AppScaffold(selectedTab.value, TabType.entries, { tab -> selectedTab.value = tab })
            }
        },
        content = { padding -> content(padding) }
    )
}

/** A full-width call to action in the detail's accent colour (the crawled audiobook's 开始阅读 / 开始听书). */
@Composable
fun PrimaryButton(text: String, onClick: () -> Unit, modifier: Modifier) {
    // colors sets only the container colour, and the other button colours keep the theme defaults.
    Button(onClick = onClick, modifier = modifier, colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFF8A00))) { Text(text) }
}

/**
 * The root screen, shared with the activity's start-up task (OpenAppTask), and the pre-ad screen's
 * config, which the pre-ad's load (AdFinishEffect) fills.
 */
object AppScreens {
    /**
     * Starts at LoadingState, the main screen; being an object, it outlives AppScaffold's
     * composition.
     */
    val screen = mutableStateOf<ReaderState>(LoadingState)
    /**
     * Null until the pre-ad load fills it.
     */
    val preAdState = mutableStateOf<PreAdState>(null)
}

/** The bottom tab bar: one item per tab, the selected one highlighted; a click reports its tab. */
@Composable
fun AppScaffold(selectedTab: TabType, tabs: List<TabType>, onTabSelected: (TabType) -> Unit) {
    NavigationBar {
        for (tab in tabs) {
            // One item per entry in tabs, in list order; selection is compared by value.
            NavigationBarItem(
                selected = tab == selectedTab,
                onClick = { onTabSelected(tab) },
                icon = { tabIcon(tab, tab == selectedTab) },
                label = { Text(tabLabel(tab)) }
            )
        }
    }
}

/**
 * The when is exhaustive over TabType, so a new tab will not compile until it has a label.
 */
private fun tabLabel(tab: TabType): String = when (tab) {
    TabType.Bookstore -> "书城"
    TabType.Bookshelf -> "书架"
    TabType.Welfare -> "福利"
    TabType.Settings -> "设置"
}

/** The tab's drawn icon (BookIconPainter): white on an amber disc when selected, grey outline otherwise. */
@Composable
private fun tabIcon(tab: TabType, selected: Boolean) {
    // Keyed on tab and selected, so a painter is rebuilt only when one of them changes.
    val painter = remember(tab, selected) {
        BookIconPainter(selected, Color(0xFFE9B91F), tab, if (selected) Color.White else Color(0xFF666666))
    }
    // The painter draws into the 26 dp canvas's DrawScope.
    Canvas(Modifier.size(26.dp)) { painter(this) }
}
