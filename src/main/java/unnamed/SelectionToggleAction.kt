/*
 * Toggles the book's id in the shelf tab's selection set, adding it when absent and removing it
 * when present.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.priratra.chengziqipao.BookSummary

/** Selects the book on the shelf tab if it is not selected, else unselects it (kind 1: by book id). */
class SelectionToggleAction(val book: BookSummary, val selectedIds: MutableState<Set<Int>>, val kind: Int) : () -> Unit {
    override fun invoke() {
        val ids = selectedIds.value
        // A new set is assigned rather than the old one being changed, so readers of the state see
        // the update.
        selectedIds.value = if (book.id in ids) ids - book.id else ids + book.id
    }
}
