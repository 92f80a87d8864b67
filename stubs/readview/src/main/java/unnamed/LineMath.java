// Stand-in for org.peyilo.libreadview (the curl's line helpers): only the members ShapeMorphTask calls.
package unnamed;

import android.graphics.PointF;

public final class LineMath {
    private LineMath() {
    }

    /** Puts in out where the line through a and b meets the line through c and d; false when they do not meet (parallel, or a point for a line). */
    public static boolean checkCorner(PointF a, PointF b, PointF c, PointF d, PointF out) {
        float abx = b.x - a.x, aby = b.y - a.y, cdx = d.x - c.x, cdy = d.y - c.y;
        float cross = abx * cdy - aby * cdx;
        if (cross == 0f) return false;
        float t = ((c.x - a.x) * cdy - (c.y - a.y) * cdx) / cross;
        out.set(a.x + t * abx, a.y + t * aby);
        return true;
    }

    /** Puts in out the point of the line through (ax, ay) and (bx, by) nearest to (px, py). */
    public static void computeIntersection(float px, float py, float ax, float ay, float bx, float by, PointF out) {
        float dx = bx - ax, dy = by - ay;
        float t = ((px - ax) * dx + (py - ay) * dy) / (dx * dx + dy * dy);
        out.set(ax + t * dx, ay + t * dy);
    }
}
