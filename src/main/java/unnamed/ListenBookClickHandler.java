/*
 * A zero-argument click callback that reads the book from bookState at click time, so it sees the
 * latest book rather than one captured when it was built. chapters, boxScope, listenParams and
 * readerViewState are held, but invoke does not use them.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.MutableState;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The reader top bar's 听书 button: hands the open book (bookState's BookSummary) to onListenBook; nothing before it is known. */
public final class ListenBookClickHandler implements Function0<Unit> {
    public final List chapters;
    public final BoxScope boxScope;
    public final Function1 onListenBook;
    public final Map listenParams;
    public final MutableState bookState;
    public final MutableState readerViewState;

    public ListenBookClickHandler(List chapters, BoxScope boxScope, Function1 onListenBook, Map listenParams, MutableState bookState, MutableState readerViewState) {
        this.chapters = chapters;
        this.boxScope = boxScope;
        this.onListenBook = onListenBook;
        this.listenParams = listenParams;
        this.bookState = bookState;
        this.readerViewState = readerViewState;
    }

    @Override
    public Unit invoke() {
        // The value is read as Object and passed on uncast, so onListenBook receives whatever the
        // state holds.
        Object book = bookState.getValue();
        // With no book loaded the click does nothing; onListenBook's result is ignored.
        if (book != null) onListenBook.invoke(book);
        return Unit.INSTANCE;
    }
}
