/*
 * Toggles a book in the shelf list by id, saves the whole list, and records whether the book was
 * added or removed.
 */
package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.priratra.chengziqipao.BookSummary

class ShelfToggleAction(
    val list: SnapshotStateList<BookSummary>,
    val store: LibraryStore,
    val tracker: EventTracker,
    val kind: Int
) : (BookSummary) -> Unit {
    override fun invoke(book: BookSummary) {
        val inList = list.any { item -> item.id == book.id }

        if (inList) {
            // Every entry with a matching id is removed, including duplicates.
            list.removeAll { item -> item.id == book.id }
        } else {
            // A null or blank type becomes "audio" for kind 0 and "reading" for any other kind.
            // For example, a book typed "  " with kind 1 is stored as "reading". New favorites go
            // to the front of the list and are stamped with the current time.
            list.add(0, book.copy(type = book.type?.takeUnless { type -> type.isBlank() } ?: (if (kind == 0) "audio" else "reading"), favoritedAtMillis = System.currentTimeMillis()))
        }

        // The save runs after the change, so the store receives the updated list.
        store.save(list)

        val actionLabel = if (inList) "\u53d6\u6d88\u6536\u85cf" else "\u6536\u85cf"
        tracker.track(EventKind.NOVEL_FAVORITE, NavTarget.BOOKSHELF, actionLabel, book.title)
    }
}
