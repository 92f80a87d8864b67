/*
 * Shows pages on an OpenGL surface that accepts no renderer through setRenderer and hands every
 * touch back to the view hierarchy.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

public final class PageGlSurfaceView extends GLSurfaceView {
    public PageGlSurfaceView(Context context) {
        super(context);
    }

    // Renderers cannot be set on this view from outside.
    @Override
    public void setRenderer(Renderer renderer) {
        throw new IllegalStateException("Renderer must be a PageRenderer");
    }

    /**
     * Returning false leaves each touch unconsumed, so the parent gets a chance to handle it.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    private PageRenderer getRenderer() {
        throw null;
    }
}
