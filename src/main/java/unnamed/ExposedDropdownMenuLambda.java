/*
 * Builds a one-argument function over a SemanticsPropertyReceiver that forwards its captured
 * values to one of two static helpers, chosen by which constructor made it. The first constructor
 * sets switchIndex 0 and stores a String in trailingText and a SoftwareKeyboardController in
 * controller. The second sets switchIndex 1 and reuses those same two fields for a SheetState and
 * a CoroutineScope. invoke casts the fields back to the types its branch expects, so each
 * constructor stays paired with its branch.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.material3.ExposedDropdownMenuKt;
import androidx.compose.material3.SheetDefaultsKt;
import androidx.compose.material3.SheetState;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class ExposedDropdownMenuLambda implements Function1 {
    /**
     * Fixed by the constructor, 0 or 1; invoke treats every value other than 1 as the first form.
     */
    public final int switchIndex;
    public final String label;
    public final boolean enabled;
    public final String value;
    public final String placeholder;
    /**
     * Shared slot: holds a String when switchIndex is 0 and a SheetState when it is 1.
     */
    public final Object trailingText;
    public final Function0 onValueChange;
    /**
     * Shared slot: holds a SoftwareKeyboardController when switchIndex is 0 and a CoroutineScope
     * when it is 1.
     */
    public final Object controller;

    public ExposedDropdownMenuLambda(String label, boolean enabled, String value, String placeholder, String trailingText, Function0 onValueChange, SoftwareKeyboardController controller) {
        this.switchIndex = 0;
        this.label = label;
        this.enabled = enabled;
        this.value = value;
        this.placeholder = placeholder;
        this.trailingText = trailingText;
        this.onValueChange = onValueChange;
        this.controller = controller;
    }

    public ExposedDropdownMenuLambda(boolean enabled, SheetState sheetState, String label, String value, String placeholder, Function0 onValueChange, CoroutineScope scope) {
        this.switchIndex = 1;
        this.enabled = enabled;
        this.trailingText = sheetState;
        this.label = label;
        this.value = value;
        this.placeholder = placeholder;
        this.onValueChange = onValueChange;
        this.controller = scope;
    }

    @Override
    public final Object invoke(Object receiverArg) {
        int i = this.switchIndex;
        SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver)receiverArg;
        switch (i) {
            case 1: {
                // The receiver is passed last, after the seven captured values.
                return SheetDefaultsKt.r(
                        this.enabled,
                        (SheetState)this.trailingText,
                        this.label,
                        this.value,
                        this.placeholder,
                        this.onValueChange,
                        (CoroutineScope)this.controller,
                        receiver);
            }
            default: {
                // Any switchIndex other than 1 lands here. Label comes before enabled here, the
                // reverse of the other branch's argument order.
                return ExposedDropdownMenuKt.e(
                        this.label,
                        this.enabled,
                        this.value,
                        this.placeholder,
                        (String)this.trailingText,
                        this.onValueChange,
                        (SoftwareKeyboardController)this.controller,
                        receiver);
            }
        }
    }
}
