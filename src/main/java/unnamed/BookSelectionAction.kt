/*
 * A click lambda for one shelf row. It checks the shared selection flag each time it runs, so the
 * same row switches between toggling and opening as selection mode turns on or off.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.priratra.chengziqipao.BookSummary

/** A tap on a shelf-tab row: in selection mode it selects or unselects the book, else it opens it. */
class BookSelectionAction(
    val book: BookSummary,
    val onItemSelected: (BookSummary) -> Unit,
    val selectionEnabled: MutableState<Boolean>,
    val selectedIds: MutableState<Set<Int>>,
) : (BookSummary) -> Unit {
    override fun invoke(clicked: BookSummary) {
        // Works on the book the action was built with, not on the value passed in. Toggling goes
        // through SelectionToggleAction, which updates the shared set of selected ids.
        if (selectionEnabled.value) SelectionToggleAction(book, selectedIds, 1).invoke() else onItemSelected(book)
    }
}
