/*
 * Maps an int id, fixed at construction, to one single-argument static call, so one Function1
 * class can stand for many different callbacks. invoke casts its argument to the type that the
 * chosen callee takes and returns that callee's result unchanged. Because id is final, each
 * instance always takes the same branch. An argument of the wrong type for the id fails with
 * ClassCastException at the cast.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.AnimationVector4D;
import androidx.compose.animation.core.SeekableTransitionState;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.foundation.gestures.TransformGestureDetectorKt;
import androidx.compose.foundation.gestures.TransformableKt;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.material3.TopAppBarState;
import androidx.compose.material3.WavyProgressIndicatorDefaults;
import androidx.compose.material3.WideNavigationRailKt;
import androidx.compose.material3.WideNavigationRailKt$WideNavigationRailLayout$1$2;
import androidx.compose.material3.WideNavigationRail_androidKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpOffset;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSize;

import java.util.List;

public final class ComposeFunctionDispatcher
    implements Function1 {

    /**
     * Any int is accepted. Ids outside 0 to 28, negatives included, are not reported as bad ids;
     * they fall to the default branch and are cast to WindowInsetsHolder there.
     */
    public ComposeFunctionDispatcher(int id) {
        this.id = id;
    }

    @Override
public final Object invoke(Object obj) {
        // Cases 5 to 22 all call VectorConvertersKt. The AnimationVector cases are 7, 9 and 22
        // (1D), 11, 13, 15, 17 and 19 (2D), and 21 (4D). Each of those between 7 and 21 follows a
        // case that takes a plain value type: Float, Integer, Dp, DpOffset, Size, Offset,
        // IntOffset, IntSize or Rect.
        switch (id) {
            case 0:
	        // Raw List cast, so the element types are not checked here.
	        return TopAppBarState.c((List) obj);
            case 1:
	        return TransformGestureDetectorKt.a((PointerInputChange) obj);
            case 2:
	        return TransformableKt.a((Offset) obj);
            case 3:
	        return TransitionKt.d((SeekableTransitionState) obj);
            case 4: {
	        obj.getClass();
	        throw new ClassCastException();
            }
            case 5:
	        return VectorConvertersKt.e((Float) obj);
            case 6:
	        return VectorConvertersKt.l((Integer) obj);
            case 7:
	        return VectorConvertersKt.f((AnimationVector1D) obj);
            case 8:
	        return VectorConvertersKt.b((Dp) obj);
            case 9:
	        return VectorConvertersKt.d((AnimationVector1D) obj);
            case 10:
	        return VectorConvertersKt.g((DpOffset) obj);
            case 11:
	        return VectorConvertersKt.i((AnimationVector2D) obj);
            case 12:
	        return VectorConvertersKt.c((Size) obj);
            case 13:
	        return VectorConvertersKt.o((AnimationVector2D) obj);
            case 14:
	        return VectorConvertersKt.p((Offset) obj);
            case 15:
	        return VectorConvertersKt.n((AnimationVector2D) obj);
            case 16:
	        return VectorConvertersKt.k((IntOffset) obj);
            case 17:
	        return VectorConvertersKt.m((AnimationVector2D) obj);
            case 18:
	        return VectorConvertersKt.a((IntSize) obj);
            case 19:
	        return VectorConvertersKt.h((AnimationVector2D) obj);
            case 20:
	        return VectorConvertersKt.r((Rect) obj);
            case 21: 
	        return VectorConvertersKt.q((AnimationVector4D) obj);
            case 22: 
	        return VectorConvertersKt.j((AnimationVector1D) obj);
            case 23: 
	        return WavyProgressIndicatorDefaults.a((Float) obj);
            // Id 24 uses the Boolean only for the cast and the getClass call, which throw on a
            // wrong type or on null. It always returns the shared UnitInstance.INSTANCE.
            case 24: {
	        ((Boolean) obj).getClass();
	        return UnitInstance.INSTANCE;
            }
            case 25: 
	        // Ids 25 and 28 both take a SemanticsPropertyReceiver but call different classes.
	        return WideNavigationRailKt.q((SemanticsPropertyReceiver) obj);
            case 26: 
	        return WideNavigationRailKt.d((Float) obj);
            case 27: 
	        return WideNavigationRailKt$WideNavigationRailLayout$1$2.b((Placeable.PlacementScope) obj);
            case 28:
	        return WideNavigationRail_androidKt.b((SemanticsPropertyReceiver) obj);
            default:
	        return WindowInsetsPadding_androidKt.j((WindowInsetsHolder) obj);
            }
	}
    /**
     * Read on every invoke to pick the branch, and never changed after construction.
     */
    public final int id;
}
