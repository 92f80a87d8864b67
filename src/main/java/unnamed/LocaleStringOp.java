package unnamed;

import kotlin.jvm.functions.Function3;
import androidx.compose.ui.text.StringKt;
import androidx.compose.ui.text.intl.LocaleList;

/**
 * kind 0, 1 and 2 select upper case, lower case and capitalize (the AnnotatedString transforms in
 * their source order). Any other value, negatives included, falls through to decapitalize. All
 * of them receive the same locale list and text bounds.
 */
public final class LocaleStringOp implements Function3 {
    public final int kind;
    public final LocaleList localeList;

    public LocaleStringOp(int kind, LocaleList localeList) {
        this.kind = kind;
        this.localeList = localeList;
    }

    @Override
    public final Object invoke(Object textObj, Object startObj, Object endObj) {
        String str = (String) textObj;
        int start = (Integer) startObj;
        int end = (Integer) endObj;
        LocaleList localeList = this.localeList;
        switch (kind) {
            case 0:
                return StringKt.toUpperCase(str.substring(start, end), localeList);
            case 1:
                return StringKt.toLowerCase(str.substring(start, end), localeList);
            case 2:
                return start == 0 ? StringKt.capitalize(str.substring(start, end), localeList) : str.substring(start, end);
            default:
                return start == 0 ? StringKt.decapitalize(str.substring(start, end), localeList) : str.substring(start, end);
        }
    }
}
