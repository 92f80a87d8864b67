/*
 * Holds the path, paints and colors for drawing shadows: one base color at alpha 68, 20 and 0 for
 * start, middle and end, plus color and stop arrays shared by all instances.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPaints {
   /**
    * The color arrays start zeroed and match the stop arrays in length, three and four entries.
    */
   public static final int[] ambientColors = new int[3];
   public static final float[] ambientStops = new float[]{0.0f, 0.5f, 1.0f};
   public static final int[] spotColors = new int[4];
   public static final float[] spotStops = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
   public final Path path = new Path();
   public final Paint clearPaint = new Paint();
   public final Paint shadowPaint = new Paint();
   /**
    * Alpha runs from 0 to 255, so 68 is roughly a quarter opaque and 20 under a tenth.
    */
   public final int shadowStartColor = ColorUtils.setAlphaComponent(-16777216, 68);
   public final int shadowMiddleColor = ColorUtils.setAlphaComponent(-16777216, 20);
   public final int shadowEndColor = ColorUtils.setAlphaComponent(-16777216, 0);
   public final Paint ambientPaint;
   public final Paint spotPaint;

   public ShadowPaints() {
      this.shadowPaint.setColor(this.shadowStartColor);
      this.clearPaint.setColor(0);
      // spotPaint is copied from ambientPaint, so both get dithering and FILL.
      this.ambientPaint = new Paint(Paint.DITHER_FLAG);
      this.ambientPaint.setStyle(Paint.Style.FILL);
      this.spotPaint = new Paint(this.ambientPaint);
   }
}
