/*
 * A suspend lambda object that a launched effect runs when a book opens for reading. It keeps the
 * recent and shelf lists, the library store and the loading state, and hands all four to
 * updateReadTime.
 */
package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.priratra.chengziqipao.BookSummary
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs when the reading screen (LoadingState2) opens a book: stamps the book's last-read time in
 * the history (updateReadTime). The trailing completion and kind are the compiled lambda's; kind 0
 * is the only one the switch builds.
 */
class BookLoadEffect(
    private val recentBooks: SnapshotStateList<BookSummary>,
    private val shelfBooks: SnapshotStateList<BookSummary>,
    private val libraryStore: LibraryStore,
    private val state: LoadingState2,
    completion: Continuation<*>?,
    kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not passed on. The effect ends when updateReadTime returns, and any
     * failure there ends it too.
     */
    override suspend fun invoke(scope: CoroutineScope) = updateReadTime(recentBooks, shelfBooks, libraryStore, state)
}
