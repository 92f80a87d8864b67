/*
 * Starts audio for a book as a two-argument callback. It resolves the episode list, either the one
 * passed in or one fetched from the book repository. It then picks the episode to resume and
 * defers the start until the reward ad has run. Most constructor states are only forwarded to
 * BookDetailUtils.startEpisode, together with the chosen book, list and episode.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.priratra.chengziqipao.AdManager
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * "开始听书" on a book's detail (kind 0: the audiobook screen, 1: the reading book screen): the
 * book and its episodes come in; after the REWARDED_LISTEN ad the episode last listened to (else
 * the first) plays from its saved position. An empty list is loaded from the book's detail first.
 */
class PlayAction(
    private val current: AudioState,
    private val unlockBookState: MutableState<*>,
    private val unlockEpisodeState: MutableState<*>,
    private val playRequestState: MutableState<*>,
    private val unlockPriceState: MutableState<*>,
    private val unlockModeState: MutableState<*>,
    private val unlockDialogVisible: MutableState<Boolean>,
    private val adManager: AdManager,
    private val screen: MutableState<ReaderState>,
    private val episodeRepository: EpisodeRepository,
    private val scope: CoroutineScope,
    private val playbackPosition: MutableState<*>,
    private val currentBook: MutableState<BookSummary?>,
    private val currentEpisode: MutableState<Episode?>,
    private val episodes: MutableState<List<Episode>>,
    private val isPlaying: MutableState<Boolean>,
    private val isLoadingAudio: MutableState<*>,
    private val playerMessage: MutableState<String>,
    private val recentBooks: SnapshotStateList<BookSummary>,
    private val libraryStore: LibraryStore,
    private val shelfBooks: SnapshotStateList<BookSummary>,
    private val bookRepository: BookRepository,
    private val playbackSpeed: MutableState<Float>,
    private val kind: Int,
) : (BookSummary, List<Episode>) -> Unit {
    override fun invoke(summary: BookSummary, list: List<Episode>) {
        // Kind 0 retypes the book as audio before anything uses it, so history and playback get
        // that type; kind 1 passes the summary unchanged.
        val book = if (kind == 0) summary.copy(type = "audio") else summary
        if (list.isNotEmpty()) {
            play(book, list)
            return
        }
        // The fetch runs in the given scope. If it throws, or yields no episodes or a non-list,
        // the result is empty and nothing plays or is reported.
        scope.launch {
            val loaded = runCatching { bookRepository.fetchBookDetail(book).episodes as List<Episode> }.getOrDefault(emptyList())
            if (loaded.isNotEmpty()) play(book, loaded)
        }
    }

    private fun play(book: BookSummary, list: List<Episode>) {
        // The index is used directly on list, so lastEpisodeIndex must return a position inside
        // it.
        val index = BookDetailUtils.lastEpisodeIndex(shelfBooks, recentBooks, book, list)
        // The episode is chosen before the ad and captured by the lambda, so the same entry starts
        // after the reward.
        BookDetailUtils.playAfterReward(adManager, scope) {
            BookDetailUtils.startEpisode(
                episodeRepository, scope, screen, playbackPosition, currentBook, currentEpisode, episodes,
                isPlaying, isLoadingAudio, playerMessage, recentBooks, libraryStore, shelfBooks, playbackSpeed,
                book, list, list[index], true
            )
        }
    }
}
