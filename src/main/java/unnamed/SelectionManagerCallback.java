/*
 * Binds one SelectionManager so that a single Function1 can serve as several one-argument
 * callbacks; kind picks which static helper gets the manager and the argument. The argument is
 * cast to the type that helper takes, so a mismatch throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.layout.LayoutCoordinates;

public final class SelectionManagerCallback implements Function1 {
    public final int kind;
    public final SelectionManager manager;

    public SelectionManagerCallback(SelectionManager selectionManager, int kind) {
        this.kind = kind;
        this.manager = selectionManager;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        SelectionManager manager = this.manager;
        // Kinds 1 and 2 expect a Long, 3 and 6 LayoutCoordinates, 4 FocusState, 5 Boolean, 7
        // Selection and 0 a DisposableEffectScope; any kind outside 0 to 7, negatives included,
        // reaches the default and expects a Long.
        switch (kind) {
        case 0:
            return SelectionContainerKt.a(manager, (DisposableEffectScope) obj);
        case 1:
            return SelectionManager.e(manager, (Long) obj);
        case 2:
            return SelectionManager.h(manager, (Long) obj);
        case 3:
            return SelectionManager.g(manager, (LayoutCoordinates) obj);
        case 4:
            return SelectionManager.n(manager, (FocusState) obj);
        case 5:
            return SelectionManager.o(manager, (Boolean) obj);
        case 6:
            return SelectionManager.f(manager, (LayoutCoordinates) obj);
        case 7:
            return SelectionManager.m(manager, (Selection) obj);
        default:
            return SelectionManager.d(manager, (Long) obj);
        }
    }
}
