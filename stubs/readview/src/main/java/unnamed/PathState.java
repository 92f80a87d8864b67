// Stand-in for org.peyilo.libreadview (the curl's shape state): the fields ShapeMorphTask computes and reads.
package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;

/**
 * The shape of SwipeScroller's curl: the page lifted at anchor, its corner at center (the state's
 * position), folded over a cylinder whose radius (progress) grows with the corner's way from the
 * pivot. update runs ShapeMorphTask's stages: the fold's points (1), the page mesh bent over the
 * cylinder (2) and its back mirrored (3), the outlines (4). The bent bitmap a renderer draws with
 * them is not here.
 */
public class PathState {
    private static final int MESH = 20;
    private static final int MESH_FLOATS = (MESH + 1) * (MESH + 1) * 2;
    private static final int EDGE_FLOATS = (MESH + 1) * 2;

    private final SwipeScroller scroller;
    private int width;
    private int height;

    public final PointF anchor;
    public final PointF origin;
    public final PointF center;
    public final PointF topPoint = new PointF();
    public final PointF bottomPoint = new PointF();
    public final PointF cornerPoint = new PointF();
    public final PointF pivot = new PointF();
    public final PointF mid = new PointF();
    public final PointF ctrlA = new PointF();
    public final PointF ctrlB = new PointF();
    public final PointF result = new PointF();
    public final PointF startPoint = new PointF();
    public final PointF pointA = new PointF();
    public final PointF pointB = new PointF();
    public final PointF pointC = new PointF();
    public final PointF pointD = new PointF();
    public final PointF pointE = new PointF();
    public final PointF pointF = new PointF();
    public final PointF pointV = new PointF();
    public final PointF pointW = new PointF();
    public final PointF pointX = new PointF();
    public final PointF tangentOut = new PointF();

    /** The mesh: frameIndex + 1 points a row, pointsPerCurve + 1 rows. */
    public final int frameIndex = MESH;
    public final int pointsPerCurve = MESH;
    public final float[] basePoints = new float[MESH_FLOATS];
    public final float[] morphPoints = new float[MESH_FLOATS];
    public final float[] tmpA = new float[EDGE_FLOATS];
    public final float[] tmpB = new float[EDGE_FLOATS];
    public final float[] tmpC = new float[EDGE_FLOATS];
    public final float[] tmpD = new float[EDGE_FLOATS];
    public final float[] tmpE = new float[EDGE_FLOATS];
    public final float[] tmpF = new float[EDGE_FLOATS];
    public final float[] tmpG = new float[EDGE_FLOATS];
    public final float[] tmpH = new float[EDGE_FLOATS];
    public final float[] matrixValues = {0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 1f};
    public final Matrix matrix = new Matrix();
    public final Path resultPath = new Path();
    public final Path pathA = new Path();
    public final Path pathB = new Path();
    public final Path pathC = new Path();
    public final Path pathD = new Path();
    public final Path pathE = new Path();
    public final Path pathF = new Path();

    /** The tint of the page's back (ShapeMorphTask stage 0 makes a renderer's paint of it). */
    public final float[] colorValues = {1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f};
    public final ColorMatrix colorMatrix = new ColorMatrix();
    public int tintColor;
    public float tintAmount;

    public PathState(SwipeScroller scroller) {
        this.scroller = scroller;
        anchor = scroller.anchor;
        origin = scroller.state.origin;
        center = scroller.state.position;
    }

    public SwipeMode getCorner() {
        return scroller.mode;
    }

    public float getProgress() {
        return (float) (Math.hypot(pivot.x - center.x, pivot.y - center.y) / Math.PI);
    }

    /** The page's unbent mesh, row by row. */
    public void fillPoints(float[] points) {
        for (int row = 0, i = 0; row <= MESH; row++) {
            for (int col = 0; col <= MESH; col++) {
                points[i++] = width * col / (float) MESH;
                points[i++] = height * row / (float) MESH;
            }
        }
    }

    void update() {
        width = scroller.viewWidth();
        height = scroller.viewHeight();
        topPoint.set(0f, 0f);
        bottomPoint.set(0f, height);
        cornerPoint.set(width, 0f);
        resultPath.reset();
        resultPath.addRect(0f, 0f, width, height, Path.Direction.CW);
        for (int stage = 1; stage <= 4; stage++) new ShapeMorphTask(this, stage).invoke();
    }
}
