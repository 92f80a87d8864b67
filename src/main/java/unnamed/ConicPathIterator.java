/*
 * Walks an Android Path segment by segment, turning each conic into quadratics through a
 * ConicConverter when fillType is 2. nextSegment reads from pathIterator, and after converting a
 * conic it serves the remaining quadratics from the converter before advancing again. peekVerb
 * counts segments with its own iterator over the same path.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathIterator;

import androidx.graphics.path.ConicConverter;

public final class ConicPathIterator extends PathIteratorBase {
    public final PathIterator pathIterator;
    public final ConicConverter converter;

    public ConicPathIterator(Path p, int fillType, float f) {
        super(p, fillType, f);

        this.pathIterator = p.getPathIterator();

        converter = new ConicConverter();
    }

    @Override
    public int peekVerb(boolean consumeConics) {
        // Conics are expanded in the count only when the caller asks for it and fillType is 2. For
        // example, a move, a conic split into two quadratics and a close count 1 + 2 + 1 = 4.
        boolean needsConversion = consumeConics && this.fillType == 2;
        PathIterator iterator = path.getPathIterator();
        final float[] points = new float[8];
        int i = 0;
        while (iterator.hasNext()) {
            if (iterator.next(points, 0) == 3 && needsConversion) {
                // PathIterator stores a conic's weight at index 6 of the point array, and that
                // value is passed to the converter as the weight.
                float startX = points[6];
                converter.convert(points, startX, tolerance, 0);
                i += converter.getQuadraticCount();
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
        // While the converter's current quadratic is below its count, segments come from the converter and
        // pathIterator does not advance.
        if (converter.getCurrentQuadratic() < converter.getQuadraticCount()) {
            converter.nextQuadratic(points, offset);
            return PathVerb.Quadratic;
        } else {
            int type = pathIterator.next(points, offset);
            // Type codes 0 to 6 follow the PathIterator verb constants: move, line, quadratic,
            // conic, cubic, close and done.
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
                    // An unknown type throws rather than yielding a verb.
                    throw new IllegalArgumentException("Unknown path segment type " + type);
            }
            // The first quadratic of a converted conic is written into points now and reported as
            // Quadratic. Later calls take the rest from the converter branch above.
            if (nextVerb == PathVerb.Conic && fillType == 2) {
                converter.convert(points, points[offset + 6], tolerance, offset);
                if (converter.getQuadraticCount() > 0) {
                    converter.nextQuadratic(points, offset);
                }
                return PathVerb.Quadratic;
            }
            return nextVerb;
        }
    }
}
