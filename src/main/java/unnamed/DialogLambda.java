/*
 * Adapts a Compose restart lambda into a call of one of two row composables. The text-first
 * constructor sets index 1, so invoke calls SecondaryScreens.optionRow; the checked-first
 * constructor sets index 0, which selects PlaybackScreenKt.switchRow. Both calls get the same
 * stored text, checked and onClick values.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogLambda implements Function2 {

    public final int index;

    public final String text;

    public final boolean checked;

    public final Function0 onClick;

    public final int changed;

    /**
     * Tags this instance with index 1; the other constructor differs only in parameter order and
     * index.
     */
    public DialogLambda(String text, boolean checked, Function0 onClick, int changed) {
        this.index = 1;
        this.text = text;
        this.checked = checked;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // Applies updateChangedFlags to the stored changed value with its lowest bit set; obj2 is
        // ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 onClick = this.onClick;
        boolean checked = this.checked;
        String text = this.text;
        Composer composer = (Composer) obj;
        switch (this.index) {
            case 0:
                PlaybackScreenKt.switchRow(text, checked, onClick, composer, updateChangedFlags);
                break;
            default:
                SecondaryScreens.optionRow(text, checked, onClick, composer, updateChangedFlags);
                break;
        }
        return unit;
    }

    public DialogLambda(boolean checked, String text, Function0 onClick, int changed) {
        this.index = 0;
        this.checked = checked;
        this.text = text;
        this.onClick = onClick;
        this.changed = changed;
    }
}
