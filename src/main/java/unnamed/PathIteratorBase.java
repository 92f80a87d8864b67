/*
 * Abstract base for walking an android.graphics.Path. It stores the path, a non-zero fill type, a
 * tolerance and an eight-float buffer, and leaves peekVerb, hasMore and nextSegment to subclasses.
 */
package unnamed;

import android.graphics.Path;

public abstract class PathIteratorBase {
    public final int fillType;
    public final Path path;
    public final float tolerance;
    public final float[] points;

    public abstract int peekVerb(boolean n);

    public PathIteratorBase(Path path, int fillType, float tolerance) {
        super();
        // A null path or a fillType of 0 fails here with a NullPointerException.
        path.getClass();
        if (fillType == 0) {
            throw null;
        }
        this.path = path;
        this.fillType = fillType;
        this.tolerance = tolerance;
        this.points = new float[8];
    }

    public abstract boolean hasMore();

    public abstract PathVerb nextSegment(float[] outPoints, int n);

    static {
        System.loadLibrary("androidx.graphics.path");
    }
}
