package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.priratra.chengziqipao.AdManager
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Listening to an episode from a book's detail (kind 0: the audiobook screen, 1: the reading book
 * screen's headphones): after the REWARDED_LISTEN ad the episode plays from its saved position,
 * with the book's episode list (from its detail) for previous/next.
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
) : (BookSummary, Episode) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(summary: BookSummary, episode: Episode) {
        val book = if (kind == 0) summary.copy(type = "audio") else summary
        scope.launch {
            val list = runCatching { bookRepository.fetchBookDetail(book).episodes as List<Episode> }
                .getOrDefault(emptyList())
                .takeIf { list -> list.any { isSameEpisode(it, episode) } } ?: listOf(episode)
            BookDetailUtils.playAfterReward(adManager) {
                BookDetailUtils.startEpisode(
                    episodeRepository, scope, screen, playbackPosition, currentBook, currentEpisode, episodes,
                    isPlaying, isLoadingAudio, playerMessage, recentBooks, libraryStore, shelfBooks, playbackSpeed,
                    book, list, episode, true
                )
            }
        }
    }
}
