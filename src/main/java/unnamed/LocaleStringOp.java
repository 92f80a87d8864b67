package unnamed;

import androidx.compose.ui.text.AnnotatedStringKt;
import androidx.compose.ui.text.intl.LocaleList;

/**
 * kind 0, 1 and 2 select d, a and b. Any other value, negatives included, falls through to c. All
 * of them receive the same locale list and text bounds.
 */
public final class LocaleStringOp implements ComposeFunction3 {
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
                return AnnotatedStringKt.d(localeList, str, start, end);
            case 1:
                return AnnotatedStringKt.a(localeList, str, start, end);
            case 2:
                return AnnotatedStringKt.b(localeList, str, start, end);
            default:
                return AnnotatedStringKt.c(localeList, str, start, end);
        }
    }
}
