package unnamed;

import kotlin.jvm.functions.Function0;


/**
 * kind selects the transform. Kinds 0 to 2 are the library's constant-progress lambdas (the value
 * as is). Any other kind scales a
 * percentage to a fraction, so 75 becomes 0.75.
 */
public final class ProgressSupplier implements Function0 {
    
    public final int kind;
    public final float value;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return Float.valueOf(this.value);
            }
            case 1: {
                return Float.valueOf(this.value);
            }
            case 2: {
                return Float.valueOf(this.value);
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
