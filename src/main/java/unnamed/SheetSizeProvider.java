package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.material3.SheetDefaultsKt;
import androidx.compose.ui.unit.Density;

/**
 * Both kinds get the same density and size. Kind 0 calls E, and every other kind calls B: both
 * turn the size in dp into pixels.
 */
public final class SheetSizeProvider implements Function0 {
    public final int kind;
    public final Density density;
    public final float sizeDp;

    public SheetSizeProvider(Density density, float sizeDp, int kind) {
        this.kind = kind;
        this.density = density;
        this.sizeDp = sizeDp;
    }

    public final Object invoke() {
        int kind = this.kind;
        float sizeDp = this.sizeDp;
        Density density = this.density;
        switch (kind) {
            case 0:
                return LibraryCalls.toPx(density, sizeDp);
            default:
                return LibraryCalls.toPx(density, sizeDp);
        }
    }
}
