package unnamed

import android.widget.LinearLayout
import android.widget.ListView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import com.priratra.chengziqipao.ReaderProgressState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The reader of an API book (screen LoadingState2; ComposableLambda2's restart lambda names it
 * ReaderScreenKt.ReaderScreen): the book's chapters from its detail in the page view
 * (ReaderPane), opened where the book was left, else at [startIndex] (an episode id), else at the
 * first chapter; each page shown is kept as the book's progress. The top bar goes back, listens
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
    val adapter = remember(book.id) { mutableStateOf<ChapterAdapter?>(null) }
    val progress = remember(book.id) { mutableStateOf(0) }
    val click = remember(book.id) { mutableStateOf<Any?>(null) }
    val selection = remember(book.id) { mutableStateOf<Any?>(null) }
    ReaderPane(
        states, inShelf, onBack, episodes, startIndex ?: 0,
        { b -> episodes.getOrNull(states.currentChapter.value - 1)?.let { onPlay(b as BookSummary, it) } },
        bookState,
        { b -> onToggleShelf(b as BookSummary) },
    )
    val reader = states.readerView.value
    LaunchedEffect(book.id, reader) {
        if (reader == null) return@LaunchedEffect
        try {
            val detail = withContext(Dispatchers.IO) { repository.fetchBookDetail(book) }
            episodes.clear()
            @Suppress("UNCHECKED_CAST")
            episodes.addAll(detail.episodes as List<Episode>)
            if (episodes.isEmpty()) {
                states.message.value = "没有可用章节"
                states.loading.value = false
                return@LaunchedEffect
            }
            val saved = AudioFetcher.loadProgress(book.id)
            val savedIndex = episodes.indexOfFirst { it.id == saved?.episodeId }
            val index = if (savedIndex >= 0) savedIndex else episodes.indexOfFirst { it.id == startIndex }.coerceAtLeast(0)
            val page = if (savedIndex >= 0) saved!!.charOffset.coerceAtLeast(0) else 0
            adapter.value = ChapterAdapter(episodes)
            val root = states.rootView.value
            val listView = (root?.getChildAt(1) as? LinearLayout)?.getChildAt(1) as? ListView
            if (root != null && listView != null) {
                listView.adapter = adapter.value
                listView.onItemClickListener = ChapterClickListener(root, episodes, progress, states.readerView, adapter, click, selection)
            }
            PlatformAndroidKt.applyReaderStyle(states.pageMode, states.bgColor, states.fontSize, states.lineSpacing, reader)
            reader.openBook(ReaderPlaylist(book.title, episodes.toList(), mutableMapOf(), book), index + 1, page)
            states.loading.value = false
        } catch (e: Exception) {
            states.message.value = "加载失败: ${e.message}"
            states.loading.value = false
        }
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
