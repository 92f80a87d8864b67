/*
 * A click handler for bookstore list rows that only switches the shared screen state to the book's
 * AudioState. Of the many scaffold states, repositories, scope and ad manager it carries, invoke
 * writes the screen alone. It does not touch playback, the unlock dialog, the history or the
 * shelf, and it starts no coroutine.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.priratra.chengziqipao.AdManager
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import kotlinx.coroutines.CoroutineScope

/**
 * Opens an audio book from the bookstore's lists: the book's screen (AudioState) with the book
 * attached, so a book that carries its source URL gets the detail with inline playback. It holds
 * the scaffold's playback and unlock states the way PlayAction does; the switch builds it once per
 * repository, scope, store and ad manager.
 */
class BookstoreOpenAction(
    val unlockBookState: MutableState<*>,
    val unlockEpisodeState: MutableState<*>,
    val playRequestState: MutableState<*>,
    val unlockPriceState: MutableState<*>,
    val unlockModeState: MutableState<*>,
    val unlockDialogVisible: MutableState<Boolean>,
    val adManager: AdManager,
    val screen: MutableState<ReaderState>,
    val episodeRepository: EpisodeRepository,
    val scope: CoroutineScope,
    val playbackPosition: MutableState<*>,
    val currentBook: MutableState<BookSummary?>,
    val currentEpisode: MutableState<Episode?>,
    val episodes: MutableState<List<Episode>>,
    val isPlaying: MutableState<Boolean>,
    val isLoadingAudio: MutableState<*>,
    val playerMessage: MutableState<String>,
    val recentBooks: SnapshotStateList<BookSummary>,
    val libraryStore: LibraryStore,
    val shelfBooks: SnapshotStateList<BookSummary>,
    val bookRepository: BookRepository,
    val playbackSpeed: MutableState<Float>,
) : (BookSummary) -> Unit {
    override fun invoke(book: BookSummary) {
        // A blank type counts as an audio book here: the bookstore hands this action its audio lists.
        val type = book.type?.takeUnless { it.isBlank() } ?: "audio"
        // The book is copied with the resolved type so that the screen and its book agree. For
        // example, type null or "  " becomes "audio" in both places, while "text" stays "text".
        screen.value = AudioState(book.id, false, type, book.copy(type = type))
    }
}
