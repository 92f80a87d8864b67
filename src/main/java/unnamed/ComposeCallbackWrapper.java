/*
 * Routes one stored single-argument callback into a Compose helper picked by an integer kind. Each
 * invoke call reads kind, casts its argument to the type that branch expects, and hands it with
 * the stored delegate to one helper. It returns whatever that helper returns. Both fields are set
 * once in the constructor and never change, so an instance takes the same branch on every call.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.animation.core.SuspendAnimationKt;
import androidx.compose.foundation.GestureNodeKt;
import androidx.compose.foundation.gestures.AnchoredDraggableState;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.DrawerValue;
import androidx.compose.material3.SearchBarDefaults;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SliderRange;
import androidx.compose.material3.SwipeToDismissBoxState;
import androidx.compose.material3.SwipeToDismissBoxValue;
import androidx.compose.runtime.saveable.MapSaverKt;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.node.TraversableNode;
import androidx.compose.ui.platform.InspectorInfo;

import java.util.List;

public final class ComposeCallbackWrapper implements Function1 {
    /**
     * Branch selector read by invoke: 0 to 10 pick a specific helper, and any other value,
     * negative ones included, falls to the default branch.
     */
    public final int kind;
    /**
     * Callback forwarded as the first argument to whichever helper the kind selects.
     */
    public final Function1 delegate;

    /**
     * Arguments come in delegate-then-kind order, the reverse of the field declarations.
     */
    public ComposeCallbackWrapper(Function1 Function1, int i) {
        this.kind = i;
        this.delegate = Function1;
    }

    @Override
    public final Object invoke(Object composableLambda) {
        int i = this.kind;
        Function1 delegate = this.delegate;
        // Each branch casts the argument before the call, so passing a value of the wrong type for
        // this kind throws ClassCastException.
        switch (i) {
            case 0:
                return ((AnchoredDraggableState.Companion) null).g(delegate, composableLambda);
            case 1:
                DrawerValue companion = (DrawerValue) composableLambda;
                return ((DrawerState.Companion) null).a(delegate, companion);
            case 2:
                TraversableNode companion2 = (TraversableNode) composableLambda;
                return GestureNodeKt.a(delegate, companion2);
            case 3:
                List companion3 = (List) composableLambda;
                return MapSaverKt.a(delegate, companion3);
            case 4:
                InspectorInfo inspectorInfo = (InspectorInfo) composableLambda;
                return OffsetKt.b(delegate, inspectorInfo);
            case 5:
                InspectorInfo inspectorInfo2 = (InspectorInfo) composableLambda;
                return OffsetKt.d(delegate, inspectorInfo2);
            case 6:
                FocusState focusState = (FocusState) composableLambda;
                return SearchBarDefaults.z(delegate, focusState);
            case 7:
                FocusState focusState2 = (FocusState) composableLambda;
                return SearchBarDefaults.w(delegate, focusState2);
            case 8:
                SliderRange sliderRange = (SliderRange) composableLambda;
                return SliderKt.p(delegate, sliderRange);
            case 9:
                SnapshotIdSet snapshotIdSet = (SnapshotIdSet) composableLambda;
                return SnapshotKt.b(delegate, snapshotIdSet);
            case 10:
                Long l = (Long) composableLambda;
                return SuspendAnimationKt.e(delegate, l);
            default:
                SwipeToDismissBoxValue swipeToDismissBoxValue = (SwipeToDismissBoxValue) composableLambda;
                return ((SwipeToDismissBoxState.Companion) null).c(delegate, swipeToDismissBoxValue);
        }
    }
}
