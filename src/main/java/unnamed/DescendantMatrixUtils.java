/*
 * Pre-multiplies onto matrix, without resetting it, the transform from view's local coordinates to
 * the CoordinatorLayout's. It recurses to the outermost ancestor first, so each level's scroll,
 * offset and own matrix apply in order.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class DescendantMatrixUtils {
    public static final ThreadLocal matrixLocal = new ThreadLocal<>();
    public static final ThreadLocal inverseMatrixLocal = new ThreadLocal<>();

    public static void computeDescendantMatrix(CoordinatorLayout coordinatorLayout, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View && parent != coordinatorLayout) {
            View view2 = (View) parent;
            computeDescendantMatrix(coordinatorLayout, view2, matrix);
            matrix.preTranslate((float) (-view2.getScrollX()), (float) (-view2.getScrollY()));
        }
        // Example: a view at left 10, inside a parent at left 20 scrolled by 5, maps local x 0 to
        // 25.
        matrix.preTranslate((float) view.getLeft(), (float) view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
