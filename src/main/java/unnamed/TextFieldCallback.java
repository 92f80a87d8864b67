/*
 * Binds one LegacyTextFieldState so that a single Function1 can serve as several callbacks; kind
 * picks the static helper, and the argument is cast to that helper's type. Kind 0 takes
 * LayoutCoordinates, kind 1 a TextFieldValue, kinds 2 and 3 an ImeAction but reach different
 * helpers, and any other kind a Boolean.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.TextFieldPointerModifier_commonKt;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.text.input.ImeAction;
import androidx.compose.ui.text.input.TextFieldValue;

public final class TextFieldCallback implements Function1 {
    public final int kind;
    public final LegacyTextFieldState state;

    public TextFieldCallback(LegacyTextFieldState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        LegacyTextFieldState state = this.state;
        switch (kind) {
        case 0:
            return CoreTextFieldKt.s(state, (LayoutCoordinates) arg);
        case 1:
            return LegacyTextFieldState.a(state, (TextFieldValue) arg);
        case 2:
            return LegacyTextFieldState.c(state, (ImeAction) arg);
        case 3:
            return LegacyTextFieldState.b(state, (ImeAction) arg);
        // Kinds outside 0 to 3, negatives included, come here.
        default:
            return TextFieldPointerModifier_commonKt.b(state, (Boolean) arg);
        }
    }
}
