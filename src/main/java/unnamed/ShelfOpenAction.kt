/*
 * Maps a tapped shelf or history book to the next screen state, and first records the current
 * screen as the one to return to. invoke reads only the tapped book and the three states it
 * writes. The screen is chosen from the book's source before its type.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.priratra.chengziqipao.AdManager
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import kotlinx.coroutines.CoroutineScope

/**
 * A tap on a book of the shelf tab (shelf or history list): leaves the edit mode and opens the
 * book again where it was left. The shelf tab becomes the screen to return to.
 * - a welfare book: its reading preview;
 * - an audio book: its detail (AudioState), whose "开始听书" starts at the episode the entry
 *   last played (lastEpisodeId);
 * - any other book: the reader at the chapter last read (LoadingState2 with lastEpisodeId), as
 *   ProgressUpdater opens it.
 * The playback and unlock states are the ones the play and unlock actions share.
 */
class ShelfOpenAction(
    val shelfEditMode: MutableState<*>,
    val keyValueStore: KeyValueStore,
    val previousScreen: MutableState<*>,
    val screen: MutableState<ReaderState>,
    val scope: CoroutineScope,
    val recentBooks: SnapshotStateList<BookSummary>,
    val shelfBooks: SnapshotStateList<BookSummary>,
    val unlockBookState: MutableState<*>,
    val adUnlockState: MutableState<*>,
    val adRewardState: MutableState<*>,
    val playRequestState: MutableState<*>,
    val unlockPriceState: MutableState<*>,
    val adRetryState: MutableState<*>,
    val unlockDialogVisible: MutableState<Boolean>,
    val episodeRepository: Any?,
    val playbackPosition: MutableState<*>,
    val currentBook: MutableState<BookSummary?>,
    val currentEpisode: MutableState<Episode?>,
    val episodes: MutableState<List<Episode>>,
    val isPlaying: MutableState<Boolean>,
    val isLoadingAudio: MutableState<*>,
    val playerMessage: MutableState<String>,
    val libraryStore: LibraryStore,
    val playbackSpeed: MutableState<Float>,
    val bookRepository: BookRepository,
    val unlockEpisodeState: MutableState<*>,
    val unlockModeState: MutableState<*>,
    val adManager: AdManager,
) : (BookSummary) -> Unit {
    /**
     * The edit-mode and previous-screen states are typed MutableState<*>, so they are cast before
     * their values are assigned.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(book: BookSummary) {
        (shelfEditMode as MutableState<Boolean>).value = false
        (previousScreen as MutableState<ReaderState>).value = screen.value
        // previousScreen was copied before this assignment, so it holds the shelf tab rather than
        // the book being opened. Source is checked before type: a book with source "welfare" and
        // type "audio" gets ReaderPreviewState, not AudioState.
        screen.value = when {
            // The copy carries type "reading" into the preview and leaves the shelf entry's own
            // type unchanged.
            book.source == "welfare" -> ReaderPreviewState(book.copy(type = "reading"))
            // Besides the id, the detail receives the whole entry.
            book.type == "audio" -> AudioState(book.id, false, "audio", book)
            else -> LoadingState2(book, book.lastEpisodeId)
        }
    }
}
