package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.priratra.chengziqipao.BookSummary
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs when the reading screen (LoadingState2) opens a book: stamps the book's last-read time in
 * the history list (found there, or else on the shelf) and saves the history. The trailing
 * completion and kind are the compiled lambda's; kind 0 is the only one the switch builds.
 */
class BookLoadEffect(
    private val recentBooks: SnapshotStateList<BookSummary>,
    private val shelfBooks: SnapshotStateList<BookSummary>,
    private val libraryStore: LibraryStore,
    private val state: LoadingState2,
    completion: Continuation<*>?,
    kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val id = state.book.id
        // The history entry wins; the shelf entry is only the fallback. With neither, nothing is
        // stamped or saved.
        val book = recentBooks.firstOrNull { it.id == id } ?: shelfBooks.firstOrNull { it.id == id } ?: return
        val stamped = book.copy(lastListenedAtMillis = System.currentTimeMillis())
        val index = recentBooks.indexOfFirst { it.id == id }
        if (index >= 0) recentBooks[index] = stamped else recentBooks.add(0, stamped)
        libraryStore.saveHistory(recentBooks)
    }
}
