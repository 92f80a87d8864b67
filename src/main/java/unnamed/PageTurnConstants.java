package unnamed;

import android.graphics.PointF;

/**
 * Shared results, one per verb, each with no points and 0.0F.
 */
public abstract class PageTurnConstants {
    public static final PageTurnResult DONE_RESULT;
    public static final PageTurnResult CLOSE_RESULT;

    static {
        PointF[] points = new PointF[0];
        DONE_RESULT = new PageTurnResult(PathVerb.Done, points, 0.0F);

        PointF[] points2 = new PointF[0];
        CLOSE_RESULT = new PageTurnResult(PathVerb.Close, points2, 0.0F);
    }
}
