// Stand-in for org.peyilo.libreadview (a laid-out line): only the members the app calls.
package unnamed;

import java.util.ArrayList;

/** One line of a page: its characters; positioned marks a title line. */
public class TextLine {
    public final ArrayList<TextSegment> segments = new ArrayList<>();
    public float x;
    public boolean positioned;

    /** The line's width with the given spacing between characters. */
    public float getHeight(float charSpacing) {
        float w = 0f;
        for (TextSegment s : segments) w += s.width;
        return segments.isEmpty() ? 0f : w + charSpacing * (segments.size() - 1);
    }
}
