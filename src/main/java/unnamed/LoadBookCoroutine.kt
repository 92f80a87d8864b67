/*
 * Loads a book's detail off the main thread, keeps its normalized episode list, chooses the
 * 1-based starting episode and preloads that episode's text before showing the book. It then hands
 * the episodes to a playlist adapter in the drawer and opens a reader playlist in the reader view.
 * The shared episode list and text cache are filled in place, so other holders of them see the new
 * content. The adapter is built before the drawer list is wired and before its selection is set.
 * Any failure ends in an error message, and loading is switched off on every exit path.
 */
package unnamed

import android.util.Log
import android.widget.LinearLayout
import android.widget.ListView
import androidx.compose.runtime.MutableState
import com.priratra.chengziqipao.BookDetail
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Code outside the two withContext blocks runs on the caller's dispatcher, and that code also
 * touches Android views and Compose state.
 */
class LoadBookCoroutine(
    private val retainedEpisodes: MutableList<Episode>,
    private val bookId: Int,
    private val initialEpisodeId: Int?,
    private val textCache: MutableMap<Int, String>,
    private val repository: BookRepository,
    private val summary: BookSummary,
    private val bookState: MutableState<BookDetail?>,
    private val errorState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val readerViewState: MutableState<ReaderView?>,
    private val playlistAdapterState: MutableState<PlaylistAdapter?>,
    private val drawerState: MutableState<DrawerPanel?>,
    private val titleState: MutableState<String?>,
    private val drawerOpenState: MutableState<Boolean>,
    private val pageModeState: MutableState<*>,
    private val bgColorState: MutableState<*>,
    private val fontSizeState: MutableState<*>,
    private val lineSpacingState: MutableState<*>,
    private val loadingTipVisibleState: MutableState<Boolean>,
) {
    /**
     * The scope is used only to launch the prefetch job, so that job keeps running after this
     * method returns.
     */
    suspend fun run(scope: CoroutineScope) {
        try {
            val detail = withContext(Dispatchers.IO) {
                repository.loadBookDetail(summary)
            }
            bookState.value = detail

            val episodes = BookKeys.normalizeEpisodes(detail.episodes as List<Episode>)
            // The list is cleared and refilled rather than replaced, so the same instance held
            // elsewhere gets the new episodes.
            retainedEpisodes.clear()
            retainedEpisodes.addAll(episodes)

            // With no episodes, nothing is opened or wired, and only the error and loading states
            // change.
            if (episodes.isEmpty()) {
                errorState.value = "没有可用章节"
                loadingState.value = false
                return
            }

            val bookSummary = BookKeys.toSummary(detail)

            // 起始章节（从 1 开始）：优先使用保存的进度，其次使用传入的章节
            var current = 1
            // Saved progress wins even when its ID is no longer in the list, and then the
            // passed-in episode is ignored. For example, with IDs [10, 20, 30], a saved 20 gives
            // index 1 and current 2, while a saved 99 leaves current at 1.
            val savedEpisodeId = AudioFetcher.loadProgress(bookId)?.episodeId
            if (savedEpisodeId != null) {
                val index = episodes.indexOfFirst { it.id == savedEpisodeId }
                if (index >= 0) {
                    current = index + 1
                }
            } else if (initialEpisodeId != null) {
                val index = episodes.indexOfFirst { it.id == initialEpisodeId }
                if (index >= 0) {
                    current = index + 1
                }
            }
            // current is either 1 or index + 1, so after subtracting one it is always a valid
            // index.
            val target = episodes[current - 1]

            // 预加载当前章节内容
            val text = withContext(Dispatchers.IO) {
                AudioFetcher.fetchText(bookSummary, target)
            }
            // Text that fails the readability check is not put in the cache.
            if (AudioFetcher.isReadableContent(text)) {
                textCache[target.id] = text
                ReaderAudioCache.store(text)
            }

            playlistAdapterState.value = PlaylistAdapter(episodes)
            val drawer = drawerState.value
            if (drawer != null) {
                // The list is found by position: child 1 of the drawer must be a LinearLayout
                // whose child 1 is a ListView. Any other layout makes the safe casts yield null,
                // and the wiring is skipped.
                val content = drawer.getChildAt(1) as? LinearLayout
                val listView = content?.getChildAt(1) as? ListView
                listView?.adapter = playlistAdapterState.value
                listView?.setOnItemClickListener(
                    EpisodeItemClickListener(
                        drawer,
                        episodes,
                        readerViewState,
                        playlistAdapterState,
                        titleState,
                        drawerOpenState,
                    )
                )
            }

            val readerView = readerViewState.value
            if (readerView != null) {
                // The style is applied before openBook, so the first page is laid out with the
                // current settings.
                PlatformAndroidKt.applyReaderStyle(pageModeState, bgColorState, fontSizeState, lineSpacingState, readerView)
                readerView.openBook(ReaderPlaylist(detail.title, episodes, textCache, bookSummary), current, 0)
            }

            val playlistAdapter = playlistAdapterState.value
            if (playlistAdapter != null) {
                // The adapter index is 0-based, while current is 1-based.
                playlistAdapter.selectedIndex = current - 1
                playlistAdapter.notifyDataSetChanged()
            }

            // The prefetch is not awaited, so loading ends without waiting for it.
            scope.launch(Dispatchers.IO) {
                AudioFetcher.prefetchAround(bookSummary, episodes, current)
            }

            loadingTipVisibleState.value = false
            titleState.value = detail.title
            loadingState.value = false
        } catch (e: Exception) {
            // Errors from both IO calls land here and are shown with the exception's message.
            Log.e("ReaderScreen", "load book error", e)
            errorState.value = "加载失败: ${e.message}"
            loadingState.value = false
        }
    }
}
