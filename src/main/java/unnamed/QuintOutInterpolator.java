/*
 * Eases out with a quintic curve, returning (t - 1)^5 + 1: 0 maps to 0, 1 to 1 and 0.5 to 0.96875.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class QuintOutInterpolator implements Interpolator {
    public final int type;

    public QuintOutInterpolator(int i) {
        this.type = i;
    }

    @Override
    public final float getInterpolation(float f) {
        switch (this.type) {
        }
        f -= 1.0f;
        return (f * f * f * f * f) + 1.0f;
    }
}
