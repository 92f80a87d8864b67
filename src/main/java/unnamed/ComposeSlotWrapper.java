/*
 * Two-argument callback that replays one stored composable call, chosen by kind, when it is given
 * a Composer and a changed-flags integer. Each constructor fixes kind and puts its arguments into
 * the same four generic slots, plus enabled and index. invoke then casts the slots back to the
 * types that its kind expects. The convenience constructors set kinds 1, 3 and 4, and the first
 * constructor takes kind from its caller. A slot holding the wrong type fails only when invoke
 * runs, with a ClassCastException.
 */
package unnamed;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;
import androidx.compose.material3.FloatingActionButtonMenuKt;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.PopupPositionProvider;

import java.util.List;

public final class ComposeSlotWrapper implements SuspendFunction2 {
    /**
     * Selects the branch in invoke. Kinds 0 to 3 have explicit cases, and every other value falls
     * through to the time-picker call.
     */
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final boolean enabled;
    /**
     * Stored changed-flags bits for the replayed call. Kinds 1 and 2 set bit 0 before passing them
     * on, and the other kinds pass them unchanged.
     */
    public final int index;

    /**
     * Used for kinds 0 and 2. fourthArg is declared as ClickCallback here but is cast at invoke
     * time to the type the chosen kind expects.
     */
    public ComposeSlotWrapper(Object firstArg, Object secondArg, Object thirdArg, boolean enabled, ClickCallback fourthArg, int index, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.enabled = enabled;
        this.fourthArg = fourthArg;
        this.index = index;
    }

    public ComposeSlotWrapper(List list, String keyword, ActionCallback onAction, BookstoreMetrics metrics, boolean enabled, int index) {
        this.kind = 1;
        this.firstArg = list;
        this.secondArg = keyword;
        this.thirdArg = onAction;
        this.fourthArg = metrics;
        this.enabled = enabled;
        this.index = index;
    }

    public ComposeSlotWrapper(Modifier modifier, boolean enabled, Alignment.Horizontal horizontal, ComposeAction action, ComposeFunction3 children, int index) {
        this.kind = 3;
        this.firstArg = modifier;
        this.enabled = enabled;
        this.secondArg = horizontal;
        this.thirdArg = action;
        this.fourthArg = children;
        this.index = index;
    }

    public ComposeSlotWrapper(boolean enabled, Shape shape, ComposeAction action, TimePickerColors timePickerColors, ComposeFunction3 children, int index) {
        this.kind = 4;
        this.enabled = enabled;
        this.firstArg = shape;
        this.secondArg = action;
        this.thirdArg = timePickerColors;
        this.fourthArg = children;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        int index = this.index;
        Object fourth = this.fourthArg;
        Object third = this.thirdArg;
        Object second = this.secondArg;
        Object first = this.firstArg;
        switch (i) {
            case 0:
                // Unlike kinds 1 and 2, this branch forwards index and the raw p2 integer
                // untouched.
                return BasicTooltipKt.e((PopupPositionProvider) first, (BasicTooltipState) second, (CoroutineScope2) third, this.enabled, (SuspendFunction2) fourth, this.index, (Composer) p1, ((Integer) p2).intValue());
            case 1: {
                List list = (List) first;
                String keyword = (String) second;
                ActionCallback onAction = (ActionCallback) third;
                BookstoreMetrics metrics = (BookstoreMetrics) fourth;
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                // index | 1 sets the lowest bit before updateChangedFlags adjusts the value for
                // the nested call. For example, a stored 6 becomes 7.
                BookstoreScreenKt.dynamicCategoryTabs(list, keyword, onAction, metrics, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(index | 1));
                return unit;
            }
            case 2: {
                List books = (List) first;
                ActionCallback onAction = (ActionCallback) second;
                BookstoreMetrics metrics = (BookstoreMetrics) third;
                ComposeAction onRetry = (ComposeAction) fourth;
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                // Same flag handling as kind 1. Here enabled is passed as the fourth argument,
                // between metrics and the retry callback.
                BookstoreScreenKt.weeklyMustRead(books, onAction, metrics, this.enabled, onRetry, composer, RecomposeScopeImplKt.updateChangedFlags(index | 1));
                return unit;
            }
            case 3:
                return FloatingActionButtonMenuKt.r((Modifier) first, this.enabled, (Alignment.Horizontal) second, (ComposeAction) third, (ComposeFunction3) fourth, this.index, (Composer) p1, ((Integer) p2).intValue());
            default:
                return TimePickerKt.Y(this.enabled, (Shape) first, (ComposeAction) second, (TimePickerColors) third, (ComposeFunction3) fourth, this.index, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
