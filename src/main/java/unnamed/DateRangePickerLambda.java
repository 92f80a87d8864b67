/*
 * Captures a width and either a String or a Modifier, then replays one of three composable calls
 * with the incoming Composer and flags.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.material3.DateRangePickerDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class DateRangePickerLambda implements Function2 {

    /**
     * The String constructor takes its variant from i and expects 0 or 1. Any other value reaches
     * the default branch, whose cast of a String to Modifier fails. The Modifier constructor fixes
     * the variant at 2.
     */
    public final int variant;
    public final long width;
    public final Object content;

    public DateRangePickerLambda(String str, long j, int i) {
        this.variant = i;
        this.content = str;
        this.width = j;
    }

    public DateRangePickerLambda(Modifier modifier, long j) {
        this.variant = 2;
        this.width = j;
        this.content = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                String str = (String) this.content;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Variants 0 and 1 differ only in calling f or e with the same String and width.
                return DateRangePickerDefaults.f(str, this.width, composer, intValue);
            case 1:
                String str2 = (String) this.content;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return DateRangePickerDefaults.e(str2, this.width, composer2, intValue2);
            default:
                Modifier modifier = (Modifier) this.content;
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                // Here the width comes before the Modifier, the reverse of the constructor's
                // order.
                return AndroidCursorHandle_androidKt.b(this.width, modifier, composer3, intValue3);
        }
    }
}
