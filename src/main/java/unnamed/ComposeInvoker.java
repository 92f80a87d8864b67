/*
 * Wraps one of 29 Compose library calls as a two-argument Kotlin function. The two values captured
 * at construction, first and second, are combined with the two call arguments. They are passed to
 * the call chosen by caseIndex, and its result is returned unchanged. caseIndex values 0 to 27
 * pick explicit cases, and every other value runs the default text-field selection case. All casts
 * happen before the call, so an argument of the wrong type throws ClassCastException and nothing
 * is invoked.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import android.content.Context;

import androidx.compose.foundation.gestures.AnchoredDragScope;
import androidx.compose.foundation.gestures.AnchoredDraggableKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.lazy.grid.LazyGridDslKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory;
import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy;
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt;
import androidx.compose.material3.BottomSheetScaffoldKt;
import androidx.compose.material3.BottomSheetScaffoldState;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DefaultModalWideNavigationRailOverride;
import androidx.compose.material3.LabelKt;
import androidx.compose.material3.MenuDefaults;
import androidx.compose.material3.NavigationBarItemColors;
import androidx.compose.material3.NavigationBarKt;
import androidx.compose.material3.NavigationRailKt;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarKt;
import androidx.compose.material3.TabRowKt;
import androidx.compose.material3.TabRowKt$ScrollableTabRowImpl$1$scope$1$1;
import androidx.compose.material3.TabRowKt$TabRowImpl$1$scope$1$1;
import androidx.compose.material3.TooltipScopeImpl;
import androidx.compose.material3.internal.MappedInteractionSource;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.material3.internal.TextFieldImplKt$DecoratedLabel$labelScope$1$1;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.SubcomposeMeasureScope;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.Density;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;

public final class ComposeInvoker implements Function2 {
    /**
     * Set once at construction and final, so each instance always makes the same call.
     */
    public final int caseIndex;
    public final Object first;
    public final Object second;

    /**
     * The constructor takes first, second and then the index.
     */
    public ComposeInvoker(Object first, Object second, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int index = this.caseIndex;
        Object second = this.second;
        Object first = this.first;
        switch (index) {
            // Case 0 is the only one taking two Float call arguments. As with every cast here, a
            // null argument passes the cast unchanged.
            case 0:
                return AnchoredDraggableKt.f((AnchoredDragScope) first, (AnchorSet) second, (Float) arg1, (Float) arg2);
            // Cases 1, 3 to 7, 9, 10, 14 to 18 and 20 to 26 expect the Composer and Integer pair
            // that composable lambdas receive, with arg1 the Composer and arg2 the Integer.
            case 1:
                return BottomSheetScaffoldKt.j((Function3) first, (BottomSheetScaffoldState) second, (Composer) arg1, (Integer) arg2);
            // Cases 2 and 13 take a SubcomposeMeasureScope and Constraints, the inputs of a
            // subcomposition measure pass.
            case 2:
                return BoxWithConstraintsKt.c((MeasurePolicy) first, (Function3) second, (SubcomposeMeasureScope) arg1, (Constraints) arg2);
            case 3:
                return DatePickerKt.t0((String) first, (DatePickerColors) second, (Composer) arg1, (Integer) arg2);
            case 4:
                return DatePickerKt.W((RowScope) first, (Function2) second, (Composer) arg1, (Integer) arg2);
            case 5:
                return DatePickerKt.D((ImageVector) first, (String) second, (Composer) arg1, (Integer) arg2);
            case 6:
                return DefaultModalWideNavigationRailOverride.g((Function2) first, (State) second, (Composer) arg1, (Integer) arg2);
            case 7:
                return DefaultTextContextMenuDropdownProvider_androidKt.f((TextContextMenuDataProvider) first, (TextContextMenuSession) second, (Composer) arg1, (Integer) arg2);
            case 8:
                // Case 8 casts only arg1, to Integer, and passes arg2 on with no cast, so a value
                // of any type reaches the call.
                return GapComposerKt.b((RememberManager) first, (SlotWriter) second, (Integer) arg1, arg2);
            case 9:
                return LabelKt.f((CoroutineRef) first, (Function2) second, (Composer) arg1, (Integer) arg2);
            case 10:
                return LabelKt.b((Function3) first, (TooltipScopeImpl) second, (Composer) arg1, (Integer) arg2);
            case 11:
                // Cases 11 and 12 differ only in the arrangement captured as second, horizontal or
                // vertical. Both take Density and then Constraints.
                return LazyGridDslKt.f((GridCells) first, (Arrangement.Horizontal) second, (Density) arg1, (Constraints) arg2);
            case 12:
                return LazyGridDslKt.e((GridCells) first, (Arrangement.Vertical) second, (Density) arg1, (Constraints) arg2);
            case 13:
                return LazyLayoutKt.f((LazyLayoutItemContentFactory) first, (LazyLayoutMeasurePolicy) second, (SubcomposeMeasureScope) arg1, (Constraints) arg2);
            case 14:
                return MenuDefaults.d((PaddingValues) first, (Function2) second, (Composer) arg1, (Integer) arg2);
            case 15:
                return NavigationBarKt.e((State) first, (NavigationBarItemColors) second, (Composer) arg1, (Integer) arg2);
            case 16:
                return NavigationRailKt.e((Shape) first, (MappedInteractionSource) second, (Composer) arg1, (Integer) arg2);
            case 17:
                return ScaffoldKt.b((Function3) first, (_ScaffoldLayout$contentPadding$1$1) second, (Composer) arg1, (Integer) arg2);
            case 18:
                return SelectionContainerKt.g((Function2) first, (SelectionManager) second, (Composer) arg1, (Integer) arg2);
            case 19:
                // Like case 8, case 19 passes arg2 on uncast, here alongside a SaverScope.
                return SerializableSaverKt.b((KSerializer) first, (SerializationConfig) second, (SaverScope) arg1, arg2);
            case 20:
                return SnackbarHostKt.e((Function3) first, (SnackbarData) second, (Composer) arg1, (Integer) arg2);
            case 21:
                return SnackbarKt.b((SnackbarData) first, (String) second, (Composer) arg1, (Integer) arg2);
            case 22:
                return TabRowKt.u((Function3) first, (TabRowKt$TabRowImpl$1$scope$1$1) second, (Composer) arg1, (Integer) arg2);
            // Cases 23 and 25 capture a list as second. Case 23 accepts any List, while case 25
            // requires an ArrayList and fails the cast for other list types.
            case 23:
                return TabRowKt.k((Function3) first, (List) second, (Composer) arg1, (Integer) arg2);
            case 24:
                return TabRowKt.m((Function3) first, (TabRowKt$ScrollableTabRowImpl$1$scope$1$1) second, (Composer) arg1, (Integer) arg2);
            case 25:
                return TabRowKt.x((Function3) first, (ArrayList) second, (Composer) arg1, (Integer) arg2);
            case 26:
                return TextFieldImplKt.j((Function3) first, (TextFieldImplKt$DecoratedLabel$labelScope$1$1) second, (Composer) arg1, (Integer) arg2);
            case 27:
                // Here and in the default case the call arguments are swapped: arg2 is the Context
                // and arg1 the TextContextMenuBuilderScope, so callers pass the scope first.
                return TextFieldSelectionManager_androidKt.l((TextFieldSelectionManager) first, (CoroutineScope) second, (Context) arg2, (TextContextMenuBuilderScope) arg1);
            // Every caseIndex outside 0 to 27 lands here, negatives included.
            default:
                return TextFieldSelectionState_androidKt.b((TextFieldSelectionState) first, (CoroutineScope) second, (Context) arg2, (TextContextMenuBuilderScope) arg1);
        }
    }
}
