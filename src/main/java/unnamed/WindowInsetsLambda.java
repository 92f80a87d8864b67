/*
 * Sets a MutableWindowInsets to the stored insets minus the insets passed to invoke, then returns
 * Unit. WindowInsetsKt.exclude subtracts side by side and floors each side at zero: stored bottom
 * 100 with argument bottom 30 reads as 70, while argument 120 reads as 0. All three kind branches
 * perform these same steps.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.foundation.layout.WindowInsetsKt;
import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.internal.MutableWindowInsets;

public final class WindowInsetsLambda implements Function1 {
    public final int kind;
    public final MutableWindowInsets insets;
    public final WindowInsets windowInsets;

    public WindowInsetsLambda(MutableWindowInsets insets, WindowInsets windowInsets, int kind) {
        this.kind = kind;
        this.insets = insets;
        this.windowInsets = windowInsets;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        WindowInsets windowInsets = this.windowInsets;
        MutableWindowInsets insets = this.insets;
        // A non-WindowInsets argument fails here with ClassCastException, before any branch runs.
        WindowInsets insets2 = (WindowInsets) arg;
        switch (kind) {
        case 0:
            insets.setInsets(WindowInsetsKt.exclude(windowInsets, insets2));
            return Unit.INSTANCE;
        case 1:
            insets.setInsets(WindowInsetsKt.exclude(windowInsets, insets2));
            return Unit.INSTANCE;
        default:
            insets.setInsets(WindowInsetsKt.exclude(windowInsets, insets2));
            return Unit.INSTANCE;
        }
    }
}
