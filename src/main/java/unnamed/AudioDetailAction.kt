/*
 * A function object that gets a book summary, its episode list and a chosen index, and starts that
 * audiobook. With a non-empty list, it passes every scaffold state to BookDetailUtils.openEpisodes
 * with both gated and resume set. The episode then waits behind the unlock dialog and continues
 * from its saved position. With an empty list, it builds AudioEpisodeLoader from the same states
 * and runs its load in a new coroutine of the caller's scope.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Play on the detail of an audiobook from its source site (AudioState with a source URL): the
 * chosen episode of the list plays behind the unlock dialog (a [PlayRequest]). Without a list,
 * the episodes come from the book's source page (AudioEpisodeLoader).
 */
class AudioDetailAction(
    private val current: AudioState,
    private val unlockBookState: MutableState<*>,
    private val adUnlockState: MutableState<*>,
    private val adRewardState: MutableState<*>,
    private val playRequestState: MutableState<*>,
    private val unlockPriceState: MutableState<*>,
    private val adRetryState: MutableState<*>,
    private val unlockDialogVisible: MutableState<Boolean>,
    private val episodeRepository: EpisodeRepository,
    private val scope: CoroutineScope,
    private val screen: MutableState<ReaderState>,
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
    private val playbackSpeed: MutableState<Float>,
) : (BookSummary, List<Episode>, Int) -> Unit {
    override fun invoke(summary: BookSummary, list: List<Episode>, index: Int) {
        // The book passed on is always marked "audio", whatever type the summary arrived with.
        val book = summary.copy(type = "audio")
        if (list.isNotEmpty()) {
            // The list is non-empty here, so the range 0..lastIndex is valid. An index of 7 in a
            // list of 3 becomes 2 and -1 becomes 0, so openEpisodes always finds an episode.
            BookDetailUtils.openEpisodes(
                unlockBookState, adUnlockState, adRewardState, playRequestState, unlockPriceState, adRetryState,
                unlockDialogVisible, episodeRepository, scope, screen, playbackPosition, currentBook, currentEpisode,
                episodes, isPlaying, isLoadingAudio, playerMessage, recentBooks, libraryStore, shelfBooks,
                playbackSpeed, book, list, index.coerceIn(0, list.lastIndex), true, true
            )
            return
        }
        // Loading runs in its own coroutine, so invoke returns before any episode is fetched.
        scope.launch {
            AudioEpisodeLoader(
                book, recentBooks, shelfBooks, unlockBookState, adUnlockState, adRewardState, playRequestState,
                unlockPriceState, adRetryState, unlockDialogVisible, episodeRepository, scope, screen,
                playbackPosition, currentBook, currentEpisode, episodes, isPlaying, isLoadingAudio, playerMessage,
                libraryStore, playbackSpeed
            ).load()
        }
    }
}
