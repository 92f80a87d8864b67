/*
 * Holds two composable functions and a padding value, and passes them to one of two static
 * SegmentedButtonKt helpers when called with a Composer and an Integer.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.runtime.Composer;

public final class SegmentedButtonLambda implements Function2 {
    public final int lambdaId;
    public final Function2 first;
    public final Function2 second;
    public final PaddingValues paddingValues;

    public SegmentedButtonLambda(Function2 first, Function2 second, PaddingValues paddingValues, int i) {
        this.lambdaId = i;
        this.first = first;
        this.second = second;
        this.paddingValues = paddingValues;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        // The Integer is unboxed before the switch, so a null second argument throws whatever the
        // id is. Id 0 goes to i and every other id goes to h.
        int intValue = ((Integer) obj2).intValue();
        switch (this.lambdaId) {
            case 0:
                return SegmentedButtonKt.i(this.first, this.second, this.paddingValues, (Composer) obj, intValue);
            default:
                return SegmentedButtonKt.h(this.first, this.second, this.paddingValues, (Composer) obj, intValue);
        }
    }
}
