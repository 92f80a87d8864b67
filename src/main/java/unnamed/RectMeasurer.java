/*
 * Single-method callback that reduces a RectF to one float value.
 */
package unnamed;

import android.graphics.RectF;

public interface RectMeasurer {
    float measure(RectF rectF);
}
