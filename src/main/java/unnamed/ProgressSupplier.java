package unnamed;

import androidx.compose.foundation.style.StyleOuterNode;
import androidx.compose.material3.ProgressIndicatorKt;

/**
 * kind selects the transform. Kinds 0 to 2 delegate to library functions. Any other kind scales a
 * percentage to a fraction, so 75 becomes 0.75.
 */
public final class ProgressSupplier implements ComposeAction {
    
    public final int kind;
    public final float value;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return Float.valueOf(ProgressIndicatorKt.e(this.value));
            }
            case 1: {
                return Float.valueOf(ProgressIndicatorKt.b(this.value));
            }
            case 2: {
                return Float.valueOf(StyleOuterNode.f(this.value));
            }
            default: {
                // The result is boxed into a new Float on each call.
                return Float.valueOf(this.value / 100.0f);
            }
        }
    }

    public ProgressSupplier(final float value, final int kind) {
        super();
        this.kind = kind;
        this.value = value;
    }
}
