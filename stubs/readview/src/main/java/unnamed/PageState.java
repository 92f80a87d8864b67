// Stand-in for org.peyilo.libreadview (the moving point of a page turn): only the members the first commit's animators use.
package unnamed;

import android.graphics.PointF;

/** A turning page's corner: where it lies at rest (origin) and where it is now (position). */
public abstract class PageState {
    public final PointF origin = new PointF();
    public final PointF position = new PointF();

    public abstract void moveTo(float x, float y);

    /** The turn is over: the page lies at rest again. */
    public abstract void release();
}
