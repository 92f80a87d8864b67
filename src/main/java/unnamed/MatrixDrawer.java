/*
 * Base for drawers taking a transform, shadow paints, elevation and canvas; each owns a Matrix,
 * and all share an identity one.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class MatrixDrawer {
    public static final Matrix identityMatrix = new Matrix();
    public final Matrix matrix = new Matrix();

    public abstract void draw(Matrix transform, ShadowPaints shadowPaints, int shadowElevation, Canvas canvas);
}
