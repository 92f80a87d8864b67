/*
 * Handles the play/pause control in three cases. If media is loaded, it pauses or resumes
 * directly, and a pause saves history. If no media is loaded, it starts the current or first
 * episode after the reward ad. If a load is in progress or there is no player, it does nothing.
 * The book is fixed at construction, so history and restarts always use it rather than
 * currentBook.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.priratra.chengziqipao.AdManager
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import kotlinx.coroutines.CoroutineScope

/**
 * The player's play/pause button. Pausing keeps the position in the history. With no media loaded
 * (a failed load, or a book opened from the history) the current episode starts behind the
 * REWARDED_LISTEN ad, from its saved position.
 */
class PlayerNextAction(
    private val episodeRepository: EpisodeRepository,
    private val book: BookSummary,
    private val isLoadingAudio: MutableState<*>,
    private val isPlaying: MutableState<Boolean>,
    private val recentBooks: SnapshotStateList<BookSummary>,
    private val libraryStore: LibraryStore,
    private val shelfBooks: SnapshotStateList<BookSummary>,
    private val currentBook: MutableState<BookSummary?>,
    private val currentEpisode: MutableState<Episode?>,
    private val historyVersion: MutableState<*>,
    private val episodes: MutableState<List<Episode>>,
    private val unlockBookState: MutableState<*>,
    private val adUnlockState: MutableState<*>,
    private val adRewardState: MutableState<*>,
    private val playRequestState: MutableState<*>,
    private val unlockPriceState: MutableState<*>,
    private val adRetryState: MutableState<*>,
    private val unlockDialogVisible: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val screen: MutableState<ReaderState>,
    private val playbackPosition: MutableState<*>,
    private val playerMessage: MutableState<String>,
    private val playbackSpeed: MutableState<Float>,
    private val unlockEpisodeState: MutableState<*>,
    private val unlockModeState: MutableState<*>,
    private val adManager: AdManager,
    private val bookRepository: BookRepository,
) : () -> Unit {
    override fun invoke() {
        // A load in progress ignores the button.
        if (isLoadingAudio.value == true) return
        // Without a player instance nothing happens, even when no media is loaded.
        val player = episodeRepository.player ?: return
        if (episodeRepository.hasMedia()) {
            if (player.playWhenReady) {
                episodeRepository.pause()
                isPlaying.value = false
                // The position is read after pause, so the saved value is where playback stopped.
                BookDetailUtils.recordHistory(
                    recentBooks, libraryStore, shelfBooks, book, currentEpisode.value, player.currentPosition,
                    episodeRepository.duration()
                )
            } else {
                episodeRepository.resume()
                // isPlaying is set right after the call rather than from player events.
                isPlaying.value = true
            }
            return
        }
        val list = episodes.value
        // The current episode takes precedence over the list's first entry; if both are missing,
        // the tap is ignored.
        val episode = currentEpisode.value ?: list.firstOrNull() ?: return
        // The list is read before the ad, so a change to episodes during the ad does not alter
        // what is passed.
        BookDetailUtils.playAfterReward(adManager, scope) {
            BookDetailUtils.startEpisode(
                episodeRepository, scope, screen, playbackPosition, currentBook, currentEpisode, episodes,
                isPlaying, isLoadingAudio, playerMessage, recentBooks, libraryStore, shelfBooks, playbackSpeed,
                book, list, episode, true
            )
        }
    }
}
