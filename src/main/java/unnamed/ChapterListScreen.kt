package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.priratra.chengziqipao.BookDetail
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import com.priratra.chengziqipao.ReaderProgressState

/**
 * The reader of an API book (screen LoadingState2; ComposableLambda2's restart lambda names it
 * ReaderScreenKt.ReaderScreen): LoadBookCoroutine loads the book's chapters from its detail into
 * the page view (ReaderPane), opened at the chapter where the book was left, else at [startIndex]
 * (an episode id), else at the first chapter; each page shown is kept as the book's progress. The top bar goes back, listens
 * ([onPlay] with the book and the chapter shown), shelves ([onToggleShelf] with the book) and opens
 * the chapter list (the drawer).
 */
@Composable
fun ChapterListScreen(
    repository: BookRepository,
    book: BookSummary,
    startIndex: Int?,
    onBack: () -> Unit,
    onPlay: (BookSummary, Episode) -> Unit,
    inShelf: Boolean,
    onToggleShelf: (BookSummary) -> Any?,
) {
    val states = rememberReaderPaneStates(book.id)
    val episodes = remember(book.id) { mutableListOf<Episode>() }
    val bookState = remember(book.id) { mutableStateOf<Any?>(book) }
    val adapter = remember(book.id) { mutableStateOf<PlaylistAdapter?>(null) }
    val textCache = remember(book.id) { mutableMapOf<Int, String>() }
    val detail = remember(book.id) { mutableStateOf<BookDetail?>(null) }
    val title = remember(book.id) { mutableStateOf<String?>(null) }
    val drawerOpen = remember(book.id) { mutableStateOf(false) }
    val loadingTip = remember(book.id) { mutableStateOf(true) }
    ReaderPane(
        states, inShelf, onBack, episodes, startIndex ?: 0,
        { b -> episodes.getOrNull(states.currentChapter.value - 1)?.let { onPlay(b as BookSummary, it) } },
        bookState,
        { b -> onToggleShelf(b as BookSummary) },
    )
    val reader = states.readerView.value
    LaunchedEffect(book.id, reader) {
        if (reader == null) return@LaunchedEffect
        LoadBookCoroutine(
            episodes, book.id, startIndex, textCache, repository, book, detail, states.message, states.loading, states.readerView,
            adapter, states.rootView, title, drawerOpen, states.pageMode, states.bgColor, states.fontSize, states.lineSpacing, loadingTip,
        ).run(this)
    }
    LaunchedEffect(states.currentChapter.value, states.currentPage.value, states.totalPages.value) {
        if (states.totalPages.value == 0) return@LaunchedEffect
        val index = states.currentChapter.value - 1
        val episode = episodes.getOrNull(index) ?: return@LaunchedEffect
        AudioFetcher.saveReaderProgress(
            ReaderProgressState(book.id, episode.id, episode.title, 0, states.currentPage.value, System.currentTimeMillis())
        )
        adapter.value?.let {
            it.selectedIndex = index
            it.notifyDataSetChanged()
        }
    }
}
