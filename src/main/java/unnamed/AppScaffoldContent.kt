/*
 * Draws the bottom area of the main scaffold as a white, full-width column above the navigation
 * bar inset. The column holds an optional listen player bar, the current book and episode strip,
 * and the tab bar. Two early returns hide the whole area: the first covers full-screen style
 * states, the second the visible bookshelf on the home tab. The many reader states are not read
 * here and are passed straight into the EpisodeActions callback for BookContent.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.priratra.chengziqipao.AdManager
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode

@Composable
fun AppScaffoldContent(
    screenState: MutableState<ReaderState>,
    tabState: MutableState<TabType>,
    isBookshelfVisible: MutableState<Boolean>,
    bookRepository: EpisodeRepository,
    chapterSource: CoroutineScope2,
    userSession: LibraryStore,
    adState: BookRepository,
    adManager: AdManager,
    adapterList: List<*>,
    bookSummaryState: MutableState<*>,
    currentBook: MutableState<BookSummary?>,
    currentEpisode: MutableState<Episode?>,
    bookmarkState: MutableState<Boolean>,
    fontState: MutableState<*>,
    themeState: MutableState<*>,
    pageIndex: MutableState<Int>,
    readerState: MutableState<*>,
    progressState: MutableState<*>,
    brightnessState: MutableState<*>,
    volumeState: MutableState<*>,
    speedState: MutableState<*>,
    sleepTimerState: MutableState<*>,
    scrollState: MutableState<*>,
    pageState: MutableState<*>,
    pageItems: SnapshotStateList<*>,
    downloadItems: SnapshotStateList<*>,
    dialogState: MutableState<*>,
    menuState: MutableState<*>,
    sheetState: MutableState<*>
) {
    // Read once into a local so every hide check compares the same value; singletons match with ==
    // and parameterised states with is, so any AudioState instance hides the area.
    val state = screenState.value
    val shouldHideScaffold = state == LoadingState || state == AdState || state == WelfareState || state == FullScreenState ||
                            state is LoadingState2 || state is AudioState ||
                            state is WelfareProductState || state is ReaderPreviewState
    
    // 如果应该隐藏Scaffold，就不显示任何内容
    if (shouldHideScaffold) return
    
    // Example: HomeState with the Bookshelf tab and isBookshelfVisible true returns here, while
    // the same tab with the flag false still shows the area.
    val hiddenOnBookshelf = state == HomeState && 
                          tabState.value == TabType.Bookshelf && 
                          isBookshelfVisible.value

    if (hiddenOnBookshelf) return

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // No player bar on the home screen's bookstore tab
        if (!(screenState.value == HomeState && tabState.value == TabType.Bookstore)) {
            // remember without keys builds this callback once for the call site, so it keeps the
            // state objects it first captured.
            val onListenClick = remember { SummaryAction(screenState, bookSummaryState, 5) }
            ListenPlayer(onListenClick)
        }
        
        val onScreenAction = remember { ScreenAction(13, screenState) }
        // Rebuilt only when one of the five keyed objects changes; the MutableState and list
        // arguments are not keys, so they stay as first captured.
        val onEpisodeAction = remember(bookRepository, chapterSource, userSession, adState, adManager) {
            EpisodeActions(
                bookRepository, fontState, bookmarkState, currentBook, themeState, currentEpisode, pageIndex,
                readerState, progressState, brightnessState, volumeState, speedState, sleepTimerState,
                chapterSource, screenState, scrollState, pageState, pageItems, userSession, downloadItems,
                dialogState, menuState, sheetState, adManager, adState
            )
        }
        
        BookContent(
            currentBook.value,
            currentEpisode.value,
            bookRepository,
            bookmarkState.value,
            onScreenAction,
            onEpisodeAction
        )
        
        // Built once like the other callbacks; TabContent gets the current tab and the adapter
        // list unchanged.
        val onTabSelected = remember { TabSelectAction(isBookshelfVisible, tabState, screenState, 1) }
        TabContent(tabState.value, adapterList, onTabSelected)
    }
}
