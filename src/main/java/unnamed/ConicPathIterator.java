package unnamed;

import android.graphics.Path;
import android.graphics.PathIterator;

import androidx.graphics.path.ConicConverter;

public final class ConicPathIterator extends PathIteratorBase {
    public final PathIterator pathIterator;
    public final ConicConverter converter;

    public ConicPathIterator(Path p, int fillType, float f) {
        super(p, fillType, f);

        // Created once and shared by hasMore and nextSegment.
        this.pathIterator = p.getPathIterator();

        converter = new ConicConverter();
        converter.c = new float[130];
    }

    @Override
    public int peekVerb(boolean consumeConics) {
        // Conics are expanded only when the caller asks and fillType is 2. Otherwise each segment
        // counts as one.
        boolean needsConversion = consumeConics && this.fillType == 2;
        // Counts on a fresh iterator, so the position of pathIterator is left unchanged.
        PathIterator iterator = path.getPathIterator();
        final float[] points = new float[8];
        int i = 0;
        while (iterator.hasNext()) {
            if (iterator.next(points, 0) == 3 && needsConversion) {
                float startX = points[6];
                converter.a(startX, tolerance, points, 0);
                i += converter.a;
            } else {
                i++;
            }
        }
        return i;
    }

    @Override
    public boolean hasMore() {
        return pathIterator.hasNext();
    }
    @Override
    public PathVerb nextSegment(float[] points, int offset) {
        PathVerb nextVerb;
        // While the converter's b is below its a, segments come from the converter and
        // pathIterator does not advance.
        if (converter.b < converter.a) {
            converter.b(points, offset);
            return PathVerb.Quadratic;
        } else {
            int type = pathIterator.next(points, offset);
            // Type codes follow android.graphics.PathIterator, from 0 for move through 6 for done.
            switch (type) {
                case 0:
                    nextVerb = PathVerb.Move;
                    break;
                case 1:
                    nextVerb = PathVerb.Line;
                    break;
                case 2:
                    nextVerb = PathVerb.Quadratic;
                    break;
                case 3:
                    nextVerb = PathVerb.Conic;
                    break;
                case 4:
                    nextVerb = PathVerb.Cubic;
                    break;
                case 5:
                    nextVerb = PathVerb.Close;
                    break;
                case 6:
                    nextVerb = PathVerb.Done;
                    break;
                default:
                    // An unknown type yields null rather than a verb.
                    Logger2.error("Unknown path segment type " + type);
                    return null;
            }
            // With fillType 2 a conic is never returned; after conversion it is reported as
            // Quadratic.
            if (nextVerb == PathVerb.Conic && fillType == 2) {
                converter.a(points[offset + 6], tolerance, points, offset);
                if (converter.a > 0) {
                    converter.b(points, offset);
                }
                return PathVerb.Quadratic;
            }
            return nextVerb;
        }
    }
}
