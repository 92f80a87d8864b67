/*
 * Returns one object per call, chosen by the kind fixed at construction. invoke switches on kind
 * and returns the result of a Compose library factory call, a new fill-style Paint, null, or a new
 * two-element char array. Kinds 0 through 28 each have their own branch. Every other value,
 * negative or above 28, takes the default FloatingToolbarKt.f() call.
 */
package unnamed;

import android.graphics.Paint;

import androidx.compose.foundation.contextmenu.ContextMenuAreaKt;
import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.material3.DateInputKt;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.DefaultHorizontalFloatingToolbarOverride;
import androidx.compose.material3.DefaultHorizontalFloatingToolbarWithFabOverride;
import androidx.compose.material3.DefaultSingleRowTopAppBarOverride;
import androidx.compose.material3.DefaultVerticalFloatingToolbarOverride;
import androidx.compose.material3.DefaultVerticalFloatingToolbarWithFabOverride;
import androidx.compose.material3.FloatingToolbarKt;

public final class FactoryDispatcher implements unnamed.ComposeAction {
    /**
     * Picks the branch that invoke takes. It is set only by the constructor, so every call on one
     * instance takes the same branch.
     */
    public final int kind;

    public FactoryDispatcher(int i) {
        this.kind = i;
    }

    @Override // unnamed.ComposeAction
    public final Object invoke() {
        return (Object) switch (this.kind) {
            case 0 -> ContextMenuAreaKt.a();
            case 1 -> DateInputKt.h();
            case 2 -> DatePickerKt.k();
            case 3 -> DatePickerKt.Y();
            case 4 -> DatePickerKt.G();
            case 5 -> DateRangePickerKt.c();
            case 6 -> DateRangePickerKt.o();
            case 7 -> DateRangePickerKt.g();
            case 8 -> DefaultHorizontalFloatingToolbarOverride.e();
            case 9 -> DefaultHorizontalFloatingToolbarWithFabOverride.b();
            case 10 -> {
                // Kind 10 builds a new Paint on every call, with its style set to FILL so that
                // shapes drawn with it are filled rather than outlined.
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                yield paint;
            }
            case 11 -> DefaultSingleRowTopAppBarOverride.g();
            case 12 -> DefaultVerticalFloatingToolbarOverride.b();
            case 13 -> DefaultVerticalFloatingToolbarWithFabOverride.b();
            case 14 -> DragGestureDetectorKt.k();
            case 15 -> DragGestureDetectorKt.n();
            case 16 -> DragGestureDetectorKt.c();
            case 17 -> DragGestureDetectorKt.b();
            case 18 -> DragGestureDetectorKt.l();
            case 19 -> DragGestureDetectorKt.d();
            case 20 -> DragGestureDetectorKt.s();
            case 21 -> DragGestureDetectorKt.f();
            case 22 -> DragGestureDetectorKt.e();
            case 23 -> DragGestureDetectorKt.h();
            case 24 -> DragGestureDetectorKt.a();
            case 25 -> {
                char[] chars = CharConstants.EMPTY_CHARS;
                yield null;
            }
            case 26 -> new char[2];
            case 27 -> FloatingToolbarKt.K();
            case 28 -> FloatingToolbarKt.c();
            // This covers every kind without a case above, for example 29 or -1.
            default -> FloatingToolbarKt.f();
        };
    }
}
