/*
 * Builds two shared PathSegment constants, one of type Done and one of type Close, each with an
 * empty point array and 0 as third argument.
 */
package unnamed;

import android.graphics.PointF;

import androidx.graphics.path.PathSegment;

public abstract class PageTurnConstants {
    public static final PathSegment DONE_RESULT;
    public static final PathSegment CLOSE_RESULT;

    static {
        PointF[] points = new PointF[0];
        DONE_RESULT = new PathSegment(PathSegment.Type.Done, points, 0.0F);

        PointF[] points2 = new PointF[0];
        CLOSE_RESULT = new PathSegment(PathSegment.Type.Close, points2, 0.0F);
    }
}
