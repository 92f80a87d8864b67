package unnamed

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.priratra.chengziqipao.BookSummary

class ShelfToggleAction(
    val list: SnapshotStateList<BookSummary>,
    val store: LibraryStore,
    val tracker: EventTracker,
    val kind: Int
) : ActionCallback {
    override fun invoke(it: Any?): Any? {
        val book = it as BookSummary
        // Membership is by id, so an edited copy of a shelved book still counts as shelved and is
        // removed.
        val inList = list.any { item -> item.id == book.id }

        if (inList) {
            val target = BookMatcher(book, when (kind) { 0 -> 5; 1 -> 0; else -> 4 })
            IterableUtils.removeMatching(target, list)
        } else {
            val context: Context? = AppContextHolder.context
            // New entries go first, stamped with the current time; a blank type becomes "audio"
            // for kind 0, else "reading".
            list.add(0, book.copy(type = book.type?.takeUnless { type -> StringUtils.isBlank(type) } ?: (if (kind == 0) "audio" else "reading"), addedToShelfAt = System.currentTimeMillis()))
        }

        store.save(list)

        val actionLabel = if (inList) "\u53d6\u6d88\u6536\u85cf" else "\u6536\u85cf"
        tracker.track(EventKind.NOVEL_FAVORITE, NavTarget.BOOKSHELF, actionLabel, book.title)
        return Unit
    }
}
