/*
 * Adds a fixed amount to the size that another RectMeasurer gives for a rectangle, never going
 * below zero. Nested wrappers are flattened, so each instance wraps exactly one measurer that is
 * not itself an offset.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetCornerSize implements RectMeasurer {
    public final RectMeasurer wrapped;
    public final float offset;

    public OffsetCornerSize(float f, RectMeasurer rectMeasurer) {
        // Nested offsets are summed: wrapping 2f around a 3f offset gives one wrapper with offset
        // 5f around the inner measurer.
        while (rectMeasurer instanceof OffsetCornerSize) {
            f += ((OffsetCornerSize) rectMeasurer).offset;
            rectMeasurer = ((OffsetCornerSize) rectMeasurer).wrapped;
        }
        this.wrapped = rectMeasurer;
        this.offset = f;
    }

    @Override
    public final float measure(RectF rectF) {
        // With an inner size of 4 and an offset of -6, the result is 0, not -2.
        return Math.max(0.0f, this.wrapped.measure(rectF) + this.offset);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetCornerSize)) {
            return false;
        }
        OffsetCornerSize offsetCornerSize = (OffsetCornerSize) obj;
        return this.wrapped.equals(offsetCornerSize.wrapped) && this.offset == offsetCornerSize.offset;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.wrapped, Float.valueOf(this.offset)});
    }
}
