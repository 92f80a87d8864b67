/*
 * Packs three floats and one object with a kind tag so a single Function1 can serve as either of
 * two callbacks. The first constructor sets kind 0 and stores a SheetState, and invoke passes the
 * floats, that state and the DraggableAnchorsConfig argument to BottomSheetScaffoldKt.s. The
 * second sets kind 1 and stores a Placeable, and invoke passes the floats, the Placeable and the
 * PlacementScope argument to HorizontalCenterOpticallyKt.b.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.gestures.DraggableAnchorsConfig;
import androidx.compose.material3.BottomSheetScaffoldKt;
import androidx.compose.material3.HorizontalCenterOpticallyKt;
import androidx.compose.material3.SheetState;
import androidx.compose.ui.layout.Placeable;

public final class AnchorLayoutLambda implements Function1 {
    public final float top;
    public final float bottom;
    /**
     * Holds a SheetState for kind 0 and a Placeable for kind 1; invoke casts it back by kind, so
     * constructor and branch must agree.
     */
    public final Object state;
    public final float halfway;

    public AnchorLayoutLambda(float f, float f2, SheetState sheetState, float f3) {
        this.kind = 0;
        this.top = f;
        this.bottom = f2;
        this.state = sheetState;
        this.halfway = f3;
    }

    public AnchorLayoutLambda(float f, float f2, float f3, Placeable placeable) {
        this.kind = 1;
        this.top = f;
        this.bottom = f2;
        this.halfway = f3;
        this.state = placeable;
    }

    @Override
    public final Object invoke(Object a) {
        switch (this.kind) {
            case 0 -> {
                DraggableAnchorsConfig draggableAnchorsConfig = (DraggableAnchorsConfig) a;
                return BottomSheetScaffoldKt.s(this.top, this.bottom, (SheetState) this.state, this.halfway, draggableAnchorsConfig);
            }
            default -> {
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) a;
                return HorizontalCenterOpticallyKt.b(this.top, this.bottom, this.halfway, (Placeable) this.state, placementScope);
            }
        }
    }

    public final int kind;
}
