package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.priratra.chengziqipao.AdManager
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import kotlinx.coroutines.CoroutineScope

/**
 * "Read" on a reading book's detail (SecondaryScreens.ReaderBookScreen): called with the book and
 * the chapter to open (null: the saved or first one). Puts the book at the head of the history,
 * keeps the detail as the screen to go back to, and opens the reader: crawler books (source
 * "welfare", or an id that is their URL's hash) in the crawler reader, the others in the chapter
 * reader at that chapter.
 */
class ReadAction(
    private val current: AudioState,
    private val unlockBookState: MutableState<*>,
    private val unlockEpisodeState: MutableState<*>,
    private val unlockPriceState: MutableState<*>,
    private val unlockModeState: MutableState<*>,
    private val unlockDialogVisible: MutableState<Boolean>,
    private val recentBooks: SnapshotStateList<BookSummary>,
    private val libraryStore: LibraryStore,
    shelfBooks: SnapshotStateList<BookSummary>,
    private val previousScreen: MutableState<*>,
    private val screen: MutableState<ReaderState>,
    private val adManager: AdManager,
    scope: CoroutineScope,
) : (BookSummary, Episode?) -> Unit {
    override fun invoke(book: BookSummary, episode: Episode?) {
        // A locked chapter opens only through the unlock dialog, after its rewarded ad.
        if (episode != null && isUnlockRequired(book, episode)) {
            requestUnlock(book, episode, "read", unlockBookState, unlockEpisodeState, unlockPriceState, unlockModeState, unlockDialogVisible, adManager)
            return
        }
        val reading = book.copy(
            type = "reading",
            lastEpisodeId = episode?.id ?: book.lastEpisodeId,
            lastEpisodeTitle = episode?.title ?: book.lastEpisodeTitle,
            lastListenedAtMillis = System.currentTimeMillis(),
        )
        recentBooks.removeAll { it.id == book.id }
        recentBooks.add(0, reading)
        libraryStore.saveHistory(recentBooks)

        @Suppress("UNCHECKED_CAST")
        (previousScreen as MutableState<Any?>).value = current
        val url = book.sourceUrl
        screen.value = if (book.source == "welfare" || (url != null && url.isNotBlank() && url.hashCode() == book.id)) {
            ReaderPreviewState(reading.copy(source = "welfare"))
        } else {
            LoadingState2(reading, episode?.id)
        }
    }
}
