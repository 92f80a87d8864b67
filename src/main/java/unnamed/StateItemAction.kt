/*
 * Turns a picked item into a state change by kind: the book kinds build a detail screen state from
 * the book, and the edit kind stores a flag.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.priratra.chengziqipao.BookSummary

/**
 * The scaffold's item callbacks (AppScaffoldContent2): a book picked in the category list (1),
 * the bookstore (2) or the search results (3) opens its detail screen; the shelf's edit mode (4)
 * takes the new flag.
 */
class StateItemAction(val kind: Int, val state: MutableState<*>) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        @Suppress("UNCHECKED_CAST")
        val target = state as MutableState<Any?>
        when (kind) {
            1, 2, 3 -> {
                // For kinds 1 to 3, p1 must be a BookSummary; any other value fails at the cast.
                val book = p1 as BookSummary
                // The detail screen loads the book by id; an audio book with a source URL shows
                // its own detail view.
                target.value = AudioState(book.id, false, book.type, book)
            }
            4 -> target.value = p1 as Boolean
        }
    }
}
