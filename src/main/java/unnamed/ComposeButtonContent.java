/*
 * Adapts a Compose call, a Composer plus an Integer, to one of three Material 3 helpers picked by
 * kind, passing along the captured modifier, weight, content, index and count unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ComposeButtonContent implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final float weight;
    /**
     * Typed as ClickCallback but cast to Function3 for kinds 0 and 1 and to Function2 otherwise,
     * so the object given must implement the interface its kind needs.
     */
    public final ClickCallback content;
    public final int index;
    public final int count;

    public ComposeButtonContent(Modifier modifier, float weight, ClickCallback content, int index, int count, int n) {
        this.kind = n;
        this.modifier = modifier;
        this.weight = weight;
        this.content = content;
        this.index = index;
        this.count = count;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Object result;
        int n;
        Composer composer;
        Modifier modifier;
        // Kind 0 calls SegmentedButtonKt.l, kind 1 calls SegmentedButtonKt.n, and every other
        // value calls TimePickerKt.y. Each branch unboxes the second argument, so a null there
        // throws NullPointerException.
        switch (this.kind) {
            case 0:
                composer = (Composer)object;
                n = ((Integer)object2).intValue();
                modifier = this.modifier;
                result = SegmentedButtonKt.l(modifier, this.weight, (Function3)this.content, this.index, this.count, composer, n);
                break;
            case 1:
                composer = (Composer)object;
                n = ((Integer)object2).intValue();
                modifier = this.modifier;
                result = SegmentedButtonKt.n(modifier, this.weight, (Function3)this.content, this.index, this.count, composer, n);
                break;
            default:
                composer = (Composer)object;
                n = ((Integer)object2).intValue();
                modifier = this.modifier;
                result = TimePickerKt.y(modifier, this.weight, (Function2)this.content, this.index, this.count, composer, n);
        }
        return result;
    }
}
