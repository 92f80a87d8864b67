/*
 * Zero-argument callback that hands a stored book summary to a one-argument action and returns
 * Unit. Every value of kind, including values outside 0 to 3, takes the same path, and onAction
 * receives the summary exactly once.
 */
package unnamed;

import com.priratra.chengziqipao.BookSummary;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BookSummaryAction implements Function0<Unit> {
    public final int kind;
    public final Function1 onAction;
    public final BookSummary summary;

    public BookSummaryAction(Function1 onAction, BookSummary summary, int kind) {
        this.kind = kind;
        this.onAction = onAction;
        this.summary = summary;
    }

    @Override
    public final Unit invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        BookSummary book = this.summary;
        Function1 onAction = this.onAction;
        // The switch on kind does not change the outcome. Each branch makes the same call, so a
        // new kind needs no new case.
        switch (i) {
            case 0:
                onAction.invoke(book);
                return unit;
            case 1:
                onAction.invoke(book);
                return unit;
            case 2:
                onAction.invoke(book);
                return unit;
            case 3:
                onAction.invoke(book);
                return unit;
            default:
                onAction.invoke(book);
                return unit;
        }
    }
}
