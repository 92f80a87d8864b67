/*
 * Packs the arguments of one of four composable calls into one object whose invoke, given a
 * Composer and a changed value, forwards them to the chosen target. Each constructor records its
 * variant in classId and stores its arguments in the shared fields. invoke casts those fields back
 * to the types that constructor stored. Which field holds a value depends on the variant, so a
 * field's name does not always describe its value.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.state.ToggleableState;

import com.priratra.chengziqipao.BookDetail;
import com.priratra.chengziqipao.ReaderProgressState;

public final class ComposableSwitchLambda implements ComposeFunction2 {
    /**
     * Selects the branch in invoke: 0 calls BookstoreScreenKt.searchBox, 1 CheckboxKt.a, 2
     * SecondaryScreens.bookDetailCard, 3 SliderKt.u; only the constructors set it.
     */
    public final int classId;
    public final boolean enabled;
    /**
     * Slot reused across variants: a String for 0, a Stroke for 1, a ComposeFunction2 for 2 and a
     * ComposeFunction3 for 3.
     */
    public final Object primaryActionLabel;
    public final Object secondaryActionLabel;
    /**
     * Changed bitmask captured at construction; variants 0 and 2 set bit 0 before passing it
     * through updateChangedFlags, while 1 and 3 pass it unchanged next to the caller's value.
     */
    public final int changedFlags;
    public final Object thumbContent;
    /**
     * Holds a State for 0, a ToggleableState for 1, a BookDetail for 2 and a SliderState for 3.
     */
    public final Object thumbShape;
    public final Object track;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.classId;
        Object primaryActionLabel = this.primaryActionLabel;
        Object thumbShape = this.thumbShape;
        Object thumbContent = this.thumbContent;
        Object secondaryActionLabel = this.secondaryActionLabel;
        int changedFlags = this.changedFlags;
        Object track = this.track;
        // Variants 0 and 2 return this Unit value; 1 and 3 return whatever their callee returns.
        UnitValue unit = UnitValue.INSTANCE;
        switch (classId) {
            case 0:
                Composer composer = (Composer) composerArg;
                // changedArg is ignored here; with a stored changedFlags of 4 the callee receives
                // updateChangedFlags(5).
                BookstoreScreenKt.searchBox((androidx.compose.runtime.State) thumbShape, (ActionCallback) secondaryActionLabel, (String) primaryActionLabel, this.enabled, (androidx.compose.ui.Modifier) thumbContent, (BookstoreMetrics) track, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            case 1:
                // changedArg is unboxed, so it must be a non-null Integer or the call fails before
                // CheckboxKt.a runs.
                return CheckboxKt.a(this.enabled, (ToggleableState) thumbShape, (androidx.compose.ui.Modifier) thumbContent, (CheckboxColors) secondaryActionLabel, (Stroke) primaryActionLabel, (Stroke) track, this.changedFlags, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 2:
                Composer detailComposer = (Composer) composerArg;
                SecondaryScreens.bookDetailCard((BookDetail) thumbShape, this.enabled, (ActionCallback) secondaryActionLabel, (ComposeFunction2) primaryActionLabel, (ComposeFunction2) thumbContent, (ReaderProgressState) track, detailComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            // Serves classId 3, the only other value any constructor sets.
            default:
                Composer sliderComposer = (Composer) composerArg;
                int flags = ((Integer) changedArg).intValue();
                return SliderKt.u((androidx.compose.ui.Modifier) thumbContent, (androidx.compose.material3.SliderState) thumbShape, this.enabled, (MutableInteractionSource) secondaryActionLabel, (ComposeFunction3) primaryActionLabel, (ComposeFunction3) track, this.changedFlags, sliderComposer, flags);
        }
    }

    /**
     * Variant 1; the two Stroke arguments go to primaryActionLabel and track in that order,
     * matching the casts in invoke.
     */
    public ComposableSwitchLambda(boolean enabled, androidx.compose.ui.state.ToggleableState toggleableState, androidx.compose.ui.Modifier modifier, CheckboxColors checkboxColors, Stroke stroke, Stroke stroke2, int changed) {
        this.classId = 1;
        this.enabled = enabled;
        this.thumbShape = toggleableState;
        this.thumbContent = modifier;
        this.secondaryActionLabel = checkboxColors;
        this.primaryActionLabel = stroke;
        this.track = stroke2;
        this.changedFlags = changed;
    }

    public ComposableSwitchLambda(BookDetail bookDetail, boolean enabled, ActionCallback onAction, ComposeFunction2 onSave, ComposeFunction2 onRemove, ReaderProgressState readerProgressState, int changed) {
        this.classId = 2;
        this.thumbShape = bookDetail;
        this.enabled = enabled;
        this.secondaryActionLabel = onAction;
        this.primaryActionLabel = onSave;
        this.thumbContent = onRemove;
        this.track = readerProgressState;
        this.changedFlags = changed;
    }

    /**
     * Variant 0, read back by the searchBox branch: the State goes to thumbShape, the String to
     * primaryActionLabel, the Modifier to thumbContent.
     */
    public ComposableSwitchLambda(State onAction, ActionCallback state, String remember, boolean enabled, Modifier changed, BookstoreMetrics state2, int launch) {
        this.classId = 0;
        this.thumbShape = onAction;
        this.enabled = enabled;
        this.secondaryActionLabel = state;
        this.primaryActionLabel = remember;
        this.thumbContent = changed;
        this.track = state2;
        this.changedFlags = launch;
    }

    /**
     * Variant 3; the default branch reads thumbContent as the Modifier and thumbShape as the
     * SliderState, so these assignments must stay in step with it.
     */
    public ComposableSwitchLambda(Modifier changed, SliderState state, boolean enabled, MutableInteractionSource interactionSource, ComposeFunction3 thumb, ComposeFunction3 track, int readPosition) {
        this.classId = 3;
        this.thumbContent = changed;
        this.enabled = enabled;
        this.thumbShape = state;
        this.secondaryActionLabel = interactionSource;
        this.primaryActionLabel = thumb;
        this.track = track;
        this.changedFlags = readPosition;
    }
}
