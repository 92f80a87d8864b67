/*
 * Draws the shadow for one arc corner of a shape as a pie wedge, painted with a radial gradient
 * centred on the arc's bounding oval under the given transform. The shared static
 * ShadowPaints.spotColors and spotStops arrays are rewritten on every call before the gradient is
 * built from them. The ambient paint's shader is also replaced each time.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import com.google.android.material.shape.ShapePath;

public final class CornerShadowEdge extends MatrixDrawer {
    public final ShapePath.PathArcOperation params;

    public CornerShadowEdge(ShapePath.PathArcOperation cornerPath) {
        this.params = cornerPath;
    }

    @Override
    public final void draw(Matrix transform, ShadowPaints shadowPaints, int shadowOffset, Canvas canvas) {
        ShapePath.PathArcOperation cornerPath = this.params;
        float startAngle = cornerPath.startAngle;
        float sweepAngle = cornerPath.sweepAngle;
        RectF rectF = new RectF(cornerPath.left, cornerPath.top, cornerPath.right, cornerPath.bottom);
        Paint paint = shadowPaints.ambientPaint;
        boolean negativeSweep = sweepAngle < 0.0f;
        Path path = shadowPaints.path;
        int[] colors = ShadowPaints.spotColors;
        // A negative sweep runs the colors from clear to ambient and skips the path and clipping.
        // A positive sweep runs from ambient to clear over a rect grown outward by shadowOffset.
        if (negativeSweep) {
            colors[0] = 0;
            colors[1] = shadowPaints.shadowEndColor;
            colors[2] = shadowPaints.shadowMiddleColor;
            colors[3] = shadowPaints.shadowStartColor;
        } else {
            path.rewind();
            path.moveTo(rectF.centerX(), rectF.centerY());
            path.arcTo(rectF, startAngle, sweepAngle);
            path.close();
            // A negative inset grows the rect by shadowOffset on every side, so a 20-wide rect
            // with offset 4 becomes 28 wide with radius 14.
            float insetAmount = -shadowOffset;
            rectF.inset(insetAmount, insetAmount);
            colors[0] = 0;
            colors[1] = shadowPaints.shadowStartColor;
            colors[2] = shadowPaints.shadowMiddleColor;
            colors[3] = shadowPaints.shadowEndColor;
        }
        float radius = rectF.width() / 2.0f;
        // Returning here draws nothing for a zero-width oval and avoids dividing by a zero radius
        // below.
        if (radius <= 0.0f) {
            return;
        }
        // With radius 14 and offset 4, innerStop is 1 - 4/14 ≈ 0.714, and the next stop lands
        // halfway to 1, ≈ 0.857. Stops 0 and 3 keep whatever the shared array holds.
        float innerStop = 1.0f - (shadowOffset / radius);
        float[] stops = ShadowPaints.spotStops;
        stops[1] = innerStop;
        stops[2] = (1.0f - innerStop) / 2.0f + innerStop;
        paint.setShader(new RadialGradient(rectF.centerX(), rectF.centerY(), radius, colors, stops, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(transform);
        // The gradient is circular with a radius taken from the width, so scaling y by
        // height/width stretches it over a non-square oval.
        canvas.scale(1.0f, rectF.height() / rectF.width());
        if (!negativeSweep) {
            // For positive sweeps, clipping out the arc's own wedge keeps the shadow outside the
            // shape.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, shadowPaints.clearPaint);
        }
        canvas.drawArc(rectF, startAngle, sweepAngle, true, paint);
        canvas.restore();
    }
}
