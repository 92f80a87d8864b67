/*
 * A single-argument callback whose kind, fixed at construction, selects one of thirty behaviors.
 * Most kinds cast the argument and forward it to one library function. Kind 0 returns a book's id
 * and kind 7 tests for null. Kinds 8 and 9 look up a serializer for a class, and kind 9 wraps the
 * result as nullable. Any kind outside 0 to 28 runs the default branch.
 */
package unnamed;

import androidx.compose.animation.core.AnimationScope;
import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.SuspendAnimationKt;
import androidx.compose.foundation.gestures.TargetedFlingBehaviorKt;
import androidx.compose.foundation.selection.SelectableGroupKt;
import androidx.compose.foundation.text.TextFieldKeyInput;
import androidx.compose.foundation.text.input.internal.TextFieldKeyEventHandler;
import androidx.compose.foundation.text.input.internal.selection.SelectionMovementDeletionContext;
import androidx.compose.foundation.text.selection.SelectionMagnifierKt;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection;
import androidx.compose.material3.SecureTextFieldKt;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.SheetDefaultsKt;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.SheetValue;
import androidx.compose.material3.SplitButtonDefaults;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.material3.SwipeToDismissBoxKt;
import androidx.compose.material3.SwipeToDismissBoxState;
import androidx.compose.material3.SwipeToDismissBoxValue;
import androidx.compose.material3.TabIndicatorOffsetNode;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.priratra.chengziqipao.BookSummary;

import kotlinx.serialization.KSerializer;

public final class LambdaDispatcher2 implements ActionCallback {
    /**
     * Values 0 to 28 have their own cases, and every other value goes to the default branch.
     */
    public final int kind;

    public LambdaDispatcher2(int kind) {
        this.kind = kind;
    }

    @Override // unnamed.ActionCallback
    public final Object invoke(Object obj) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                BookSummary it = (BookSummary) obj;
                // getClass here only forces a NullPointerException for a null argument before
                // getId is called.
                it.getClass();
                return it.getId();
            case 1:
                // Kinds 1 to 3 and 14 to 17 all take a semantics receiver and differ only in the
                // target function.
                return SecureTextFieldKt.f((SemanticsPropertyReceiver) obj);
            case 2:
                return SegmentedButtonKt.q((SemanticsPropertyReceiver) obj);
            case 3:
                return SelectableGroupKt.a((SemanticsPropertyReceiver) obj);
            case 4:
                return SelectionMagnifierKt.b((Offset) obj);
            case 5:
                return SelectionMagnifierKt.d((AnimationVector2D) obj);
            case 6:
                return SelectionRegistrarImpl.c((Long) obj);
            case 7:
                // Returns boxed true only for a null argument, and it cannot throw for any input.
                return Boolean.valueOf(obj == null);
            case 8:
                JvmClass type = (JvmClass) obj;
                type.getClass();
                // A registered serializer takes precedence over the interface fallback below.
                KSerializer serializer = ChapterCache.serializerFor(type);
                if (serializer != null) {
                    return serializer;
                }
                // Interfaces without a known serializer get a class-based one
                if (BuildersKt.javaClassOf(type).isInterface()) {
                    return new ClassSerializer(type);
                }
                return null;
            case 9:
                JvmClass nullableType = (JvmClass) obj;
                nullableType.getClass();
                // The lookup and interface fallback repeat kind 8's steps, so both kinds agree on
                // which classes have a base serializer.
                KSerializer baseSerializer = ChapterCache.serializerFor(nullableType);
                if (baseSerializer == null) {
                    if (BuildersKt.javaClassOf(nullableType).isInterface()) {
                        baseSerializer = new ClassSerializer(nullableType);
                    } else {
                        baseSerializer = null;
                    }
                }
                if (baseSerializer != null) {
                    // Only a serializer that was found gets wrapped, so a missing one stays null
                    // rather than becoming a nullable wrapper.
                    return ResultKt.nullable(baseSerializer);
                }
                return null;
            case 10:
                // Kinds 10 to 12 each map a SheetValue through a different function.
                return SheetDefaultsKt.i((SheetValue) obj);
            case 11:
                return SheetState.a((SheetValue) obj);
            case 12:
                return SheetState.c((SheetValue) obj);
            case 13:
                return SnapshotKt.a((SnapshotIdSet) obj);
            case 14:
                return SplitButtonDefaults.r((SemanticsPropertyReceiver) obj);
            case 15:
                return SplitButtonDefaults.g((SemanticsPropertyReceiver) obj);
            case 16:
                return SplitButtonDefaults.e((SemanticsPropertyReceiver) obj);
            case 17:
                return SurfaceKt.e((SemanticsPropertyReceiver) obj);
            case 18:
                // Kinds 18 to 20 each take the current AnimationScope.
                return SuspendAnimationKt.f((AnimationScope) obj);
            case 19:
                return SuspendAnimationKt.i((AnimationScope) obj);
            case 20:
                return SuspendAnimationKt.b((AnimationScope) obj);
            case 21:
                // Kinds 21 to 24 map a swipe-to-dismiss value; 24 goes to the state class, not the
                // top-level functions.
                return SwipeToDismissBoxKt.i((SwipeToDismissBoxValue) obj);
            case 22:
                return SwipeToDismissBoxKt.b((SwipeToDismissBoxValue) obj);
            case 23:
                return SwipeToDismissBoxKt.e((SwipeToDismissBoxValue) obj);
            case 24:
                return SwipeToDismissBoxState.b((SwipeToDismissBoxValue) obj);
            case 25:
                return TabIndicatorOffsetNode.b((Placeable.PlacementScope) obj);
            case 26:
                return TargetedFlingBehaviorKt.a((Float) obj);
            case 27:
                return TextFieldKeyEventHandler.b((SelectionMovementDeletionContext) obj);
            case 28:
                return TextFieldKeyEventHandler.a((SelectionMovementDeletionContext) obj);
            // Also reached by any out-of-range kind, so the argument must be a
            // TextFieldPreparedSelection or the cast throws.
            default:
                return TextFieldKeyInput.a((TextFieldPreparedSelection) obj);
        }
    }
}
