package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * The constructor's parameter order selects the row. (String, boolean, …) sets index 1 and renders
 * optionRow. (boolean, String, …) sets index 0 and renders switchRow.
 */
public final class DialogLambda implements BinaryFunction {

    public final int index;

    public final String text;

    public final boolean checked;

    public final ComposeAction onClick;

    public final int changed;

    public DialogLambda(String text, boolean checked, ComposeAction onClick, int changed) {
        this.index = 1;
        this.text = text;
        this.checked = checked;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unit = UnitValue.INSTANCE;
        // Sets the lowest bit of the stored flags before passing them on. invoke always returns
        // UnitValue.INSTANCE.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ComposeAction onClick = this.onClick;
        boolean checked = this.checked;
        String text = this.text;
        Composer composer = (Composer) obj;
        switch (this.index) {
            case 0:
                PlaybackScreenKt.switchRow(updateChangedFlags, onClick, composer, text, checked);
                break;
            default:
                SecondaryScreens.optionRow(updateChangedFlags, onClick, composer, text, checked);
                break;
        }
        return unit;
    }

    public DialogLambda(boolean checked, String text, ComposeAction onClick, int changed) {
        this.index = 0;
        this.checked = checked;
        this.text = text;
        this.onClick = onClick;
        this.changed = changed;
    }
}
