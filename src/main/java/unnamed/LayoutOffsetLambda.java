/*
 * Packs a float and a target object into one single-argument function whose behavior is chosen by
 * lambdaId. Id 0 scales a float state into an offset. Ids 1 to 3 pass the target, the float and
 * the argument to static helpers in SheetDefaultsKt, StrategyKt and TabIndicatorOffsetNode.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.material3.SheetDefaultsKt;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.TabIndicatorOffsetNode;
import androidx.compose.material3.carousel.KeylineList;
import androidx.compose.material3.carousel.KeylineListScope;
import androidx.compose.material3.carousel.StrategyKt;
import androidx.compose.runtime.FloatState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntOffset;

public final class LayoutOffsetLambda implements Function1 {
    public final int lambdaId;
    public final Object target;
    public final float value;

    public LayoutOffsetLambda(float f, int i, Object obj) {
        this.lambdaId = i;
        this.target = obj;
        this.value = f;
    }

    @Override // unnamed.ActionCallback
    public final Object invoke(Object obj) {
        int i = this.lambdaId;
        float f = this.value;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                FloatState offset = (MutableFloatState) obj2;
                ((Density) obj).getClass();
                // The product is rounded and masked to its low 32 bits, leaving the high half of
                // the packed value zero. For example, state 0.5 times 40 gives 20, stored as 20L;
                // a negative result such as -20 keeps only its low 32 bits.
                return IntOffset.box_impl(IntOffset.constructor_impl(MathHelpers.roundToInt(offset.getFloatValue() * f) & 0xffffffffL));
            case 1:
                return SheetDefaultsKt.f((SheetState) obj2, f, (GraphicsLayerScope) obj);
            case 2:
                return StrategyKt.b((KeylineList) obj2, f, (KeylineListScope) obj);
            default:
                return TabIndicatorOffsetNode.a((Placeable) obj2, f, (Placeable.PlacementScope) obj);
        }
    }

    /**
     * Shortcut for id 0, with the float state as the target.
     */
    public LayoutOffsetLambda(MutableFloatState mutableFloatState, float f) {
        this.lambdaId = 0;
        this.value = f;
        this.target = mutableFloatState;
    }
}
