/*
 * Draws one row of a Compose lazy list of books. The four-argument invoke unboxes the scope,
 * index, composer and change flags and passes them to the typed invoke. That method asks the
 * composer whether the row must run, then builds or reuses two remembered callbacks for the book
 * at the index. It passes them to SecondaryScreens.BookListItem together with the selection-mode
 * flag and whether the book's id is in the selected set. Both MutableState fields are read during
 * composition, so the row is subscribed to them.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import com.priratra.chengziqipao.BookSummary;

import java.util.List;
import java.util.Set;

public final class LazyBookItemContent implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    public final List<BookSummary> $books;
    public final kotlin.jvm.functions.Function1 $onItemSelected;
    /**
     * Holds a Set of ids, and a row shows as selected when getId() of its book is in that set.
     */
    public final MutableState $selectedIds;
    public final MutableState $selectionEnabled;

    /**
     * The third argument becomes the selection-enabled state and the fourth the selected-ids set,
     * which is not the order in which the fields are declared.
     */
    public LazyBookItemContent(List<BookSummary> list, kotlin.jvm.functions.Function1 action, MutableState mutableState, MutableState mutableState2) {
        this.$books = list;
        this.$onItemSelected = action;
        this.$selectionEnabled = mutableState;
        this.$selectedIds = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object object, Object object2, Object object3, Object object4) {
        invoke((LazyItemScope) object, ((Number) object2).intValue(), (Composer) object3, ((Number) object4).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope items, int index, Composer composer, int i) {
        int i2;
        // When bits 6 of i are 0, the caller has not said whether items changed, so the composer
        // is asked: 4 means changed and 2 means unchanged.
        if ((i & 6) == 0) {
            i2 = i | (composer.changed(items) ? 4 : 2);
        } else {
            i2 = i;
        }
        // Bits 48 do the same job for index, with 32 for changed and 16 for unchanged.
        if ((i & 48) == 0) {
            i2 |= composer.changed(index) ? 32 : 16;
        }
        // The body is skipped only when i2 & 147 equals 146 and the composer agrees. For example,
        // i2 = 18 gives 18 & 147 = 18, which is not 146, so the row composes.
        if (composer.shouldExecute((i2 & 147) != 146, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, i2, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // index must lie inside $books, or get throws.
            BookSummary book = this.$books.get(index);
            composer.startReplaceGroup(2123131896);
            // The selection callback is rebuilt only when the book instance or the handler
            // changes, or when no value has been stored yet. Otherwise BookListItem receives the
            // same stored lambda.
            boolean changedInstance = composer.changedInstance(book) | composer.changed(this.$onItemSelected);
            Object objectRememberedValue = composer.rememberedValue();
            if (changedInstance || objectRememberedValue == Composer.Companion.getEmpty()) {
                objectRememberedValue = new BookSelectionAction(book, this.$onItemSelected, this.$selectionEnabled, this.$selectedIds);
                composer.updateRememberedValue(objectRememberedValue);
            }
            kotlin.jvm.functions.Function1 action = (kotlin.jvm.functions.Function1) objectRememberedValue;
            // These reads happen during composition, so a change to either state recomposes this
            // row.
            boolean zBooleanValue = ((Boolean) this.$selectionEnabled.getValue()).booleanValue();
            boolean zContains = ((Set) this.$selectedIds.getValue()).contains(book.getId());
            boolean changedInstance2 = composer.changedInstance(book);
            // Remembered values are read slot by slot in order, so the two remember steps must
            // keep this order on every pass. This one is keyed only on the book.
            Object objectRememberedValue2 = composer.rememberedValue();
            if (changedInstance2 || objectRememberedValue2 == Composer.Companion.getEmpty()) {
                objectRememberedValue2 = new SelectionToggleAction(book, this.$selectedIds, 1);
                composer.updateRememberedValue(objectRememberedValue2);
            }
            SecondaryScreens.BookListItem(book, action, zBooleanValue, zContains, (kotlin.jvm.functions.Function0) objectRememberedValue2, composer, BookSummary.$stable, 0);
            // This closes the group opened before the first remember, and it must run on every
            // pass that entered the group.
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
