/*
 * Records each progress tick into the history for the current book and episode. Unlike the close
 * and pause paths, it leaves historyVersion unchanged.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode

/** The player's progress ticks (position, duration in ms): the position is kept in the history. */
class PlayerHistoryAction(
    private val recentBooks: SnapshotStateList<BookSummary>,
    private val libraryStore: LibraryStore,
    private val shelfBooks: SnapshotStateList<BookSummary>,
    private val currentBook: MutableState<BookSummary?>,
    private val currentEpisode: MutableState<Episode?>,
    private val historyVersion: MutableState<*>,
) : (Long, Long) -> Unit {
    override fun invoke(positionMs: Long, durationMs: Long) {
        // A tick with no current book is dropped without any history write.
        val book = currentBook.value ?: return
        // Nothing to keep before playback has started.
        if (positionMs <= 0L) return
        BookDetailUtils.recordHistory(recentBooks, libraryStore, shelfBooks, book, currentEpisode.value, positionMs, durationMs)
    }
}
