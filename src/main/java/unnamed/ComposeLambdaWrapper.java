/*
 * Holds up to three captured arguments and a kind number, and on invoke passes them, with the two
 * call-time arguments, to one of fifteen library functions chosen by kind. Most kinds treat p1 as
 * a Composer and p2 as a boxed Integer. Kinds 5 and 6 instead take a Density and Constraints, and
 * kind 13 takes a PointerInputChange and an Offset. The three constructors differ only in which
 * slot each argument lands in. A caller must pair each kind with the constructor whose slot order
 * matches the casts in invoke, or the call throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridDslKt;
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.material3.AlertDialogKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DatePickerState;
import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.DateRangePickerState;
import androidx.compose.material3.MenuDefaults;
import androidx.compose.material3.MenuKt;
import androidx.compose.material3.NavigationRailItemColors;
import androidx.compose.material3.NavigationRailKt;
import androidx.compose.material3.SearchBarColors;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.TimePickerDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.Density;

public final class ComposeLambdaWrapper implements Function2 {
    /**
     * Captured arguments. The type each one is cast to, and its position in the forwarded call,
     * depend on kind.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    /**
     * Fixed at construction. Values 0 to 13 have their own cases, and every other value, negatives
     * included, goes to the default branch.
     */
    public final int kind;

    /**
     * Stores each argument in the slot of the same name, for kinds whose casts line up with that
     * order.
     */
    public ComposeLambdaWrapper(Object arg0, Object arg1, Object arg2, int i) {
        this.kind = i;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * For composer kinds p2 is unboxed with intValue, so a null p2 throws NullPointerException
     * before the target runs.
     */
    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object p1, Object p2) {
        int i = this.kind;
        Object arg0 = this.arg0;
        Object arg1 = this.arg1;
        Object arg2 = this.arg2;
        switch (i) {
            case 0:
                // The forwarded order differs from the slot order: arg1 and arg2 come first and
                // arg0 comes third.
                return AlertDialogKt.d((Function2) arg1, (Function2) arg2, (ColumnScope) arg0, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return AndroidTextContextMenuToolbarProvider_androidKt.e((Modifier) arg0, (MutableState) arg2, (Function2) arg1, (Composer) p1, ((Integer) p2).intValue());
            case 2:
                return ContextMenuUiKt.a((Modifier) arg0, (ContextMenuColors) arg1, (Function1) arg2, (Composer) p1, ((Integer) p2).intValue());
            case 3:
                return DatePickerKt.t((DatePickerState) arg0, (DatePickerFormatter) arg1, (DatePickerColors) arg2, (Composer) p1, ((Integer) p2).intValue());
            case 4:
                return DateRangePickerKt.l((DateRangePickerState) arg0, (DatePickerFormatter) arg1, (DatePickerColors) arg2, (Composer) p1, ((Integer) p2).intValue());
            case 5:
                // Kinds 5 and 6 forward the same padding and cells arguments and differ only in
                // casting arg2 to a horizontal or a vertical arrangement.
                return LazyStaggeredGridDslKt.d((PaddingValues) arg0, (StaggeredGridCells) arg1, (Arrangement.Horizontal) arg2, (Density) p1, (Constraints) p2);
            case 6:
                return LazyStaggeredGridDslKt.e((PaddingValues) arg0, (StaggeredGridCells) arg1, (Arrangement.Vertical) arg2, (Density) p1, (Constraints) p2);
            case 7:
                // Here arg2 is passed before arg1, so the Function2 must sit in arg1.
                return MenuDefaults.b((PaddingValues) arg0, (Alignment) arg2, (Function2) arg1, (Composer) p1, ((Integer) p2).intValue());
            case 8:
                return MenuKt.y((Modifier) arg0, (PaddingValues) arg1, (Function3) arg2, (Composer) p1, ((Integer) p2).intValue());
            case 9:
                return MenuKt.h((Modifier) arg0, (ScrollState) arg1, (Function3) arg2, (Composer) p1, ((Integer) p2).intValue());
            case 10:
                return NavigationRailKt.i((State) arg0, (NavigationRailItemColors) arg1, (Shape) arg2, (Composer) p1, ((Integer) p2).intValue());
            case 11:
                return SearchBarKt.y((Animatable) arg0, (SearchBarColors) arg1, (Function3) arg2, (Composer) p1, ((Integer) p2).intValue());
            case 12:
                return SegmentedButtonKt.e((Function2) arg1, (Function2) arg2, (FiniteAnimationSpec) arg0, (Composer) p1, ((Integer) p2).intValue());
            case 13:
                // arg0 and arg2 must both be StateRef instances; p1 and p2 are a pointer change
                // and an offset rather than composer arguments.
                return TextFieldSelectionState.e((StateRef) arg0, (TextFieldSelectionState) arg1, (StateRef) arg2, (PointerInputChange) p1, (Offset) p2);
            // Reached by any kind outside 0 to 13. All three slots are cast to Function2.
            default:
                return TimePickerDialogKt.d((Function2) arg1, (Function2) arg2, (Function2) arg0, (Composer) p1, ((Integer) p2).intValue());
        }
    }

    /**
     * Puts the function in arg1 and second in arg2, the layout kinds 1 and 7 read, which cast arg1
     * to Function2.
     */
    public ComposeLambdaWrapper(Object first, Object second, Function2 function, int i) {
        this.kind = i;
        this.arg0 = first;
        this.arg1 = function;
        this.arg2 = second;
    }

    /**
     * Puts value in arg0 and the two functions in arg1 and arg2, the layout kinds 0, 12 and the
     * default read.
     */
    public ComposeLambdaWrapper(Function2 firstFunction, Function2 secondFunction, Object value, int i) {
        this.kind = i;
        this.arg0 = value;
        this.arg1 = firstFunction;
        this.arg2 = secondFunction;
    }
}
