/*
 * A callback given a set of book ids. It removes every matching book from the observed list, then
 * writes the whole remaining list back.
 */
package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.priratra.chengziqipao.BookSummary

/**
 * Removes the books whose ids are given from one list of the shelf tab and saves that list:
 * kind 0 the shelf (library_favorites_v1), kind 1 the history (library_history_v1).
 */
class ListItemAction(
    val list: SnapshotStateList<BookSummary>,
    val store: LibraryStore,
    val kind: Int
) : (Set<Int>) -> Unit {
    override fun invoke(ids: Set<Int>) {
        list.removeAll { it.id in ids }
        // Any kind other than 0 saves to the history.
        if (kind == 0) store.saveLibrary(list) else store.saveHistory(list)
    }
}
