/*
 * Passes the current value of bookState to onToggleShelf on each click, and does nothing while
 * that value is null.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The reader top bar's shelf button: toggles the open book (bookState's BookSummary) on the shelf; nothing before it is known. */
public final class ShelfClickHandler implements Function0<Unit> {
    public final Function1 onToggleShelf;
    public final MutableState bookState;

    public ShelfClickHandler(Function1 onToggleShelf, MutableState bookState) {
        this.onToggleShelf = onToggleShelf;
        this.bookState = bookState;
    }

    @Override
    public Unit invoke() {
        // The book is read at click time rather than at construction, so the toggle applies to
        // whatever book is open now.
        Object book = bookState.getValue();
        if (book != null) onToggleShelf.invoke(book);
        return Unit.INSTANCE;
    }
}
