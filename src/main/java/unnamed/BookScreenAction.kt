/*
 * A click lambda that shows a book's detail screen by writing an AudioState for the held book into
 * the shared screen state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.priratra.chengziqipao.BookSummary

/** The player's book button (AppScaffoldContent2, kind 4): the book's detail screen. */
class BookScreenAction(val book: BookSummary, val screen: MutableState<ReaderState>, val kind: Int) : () -> Unit {
    override fun invoke() {
        // The book's type goes through exactly as stored, null or blank included;
        // BookstoreOpenAction puts "audio" in place of those.
        screen.value = AudioState(book.id, false, book.type, book)
    }
}
