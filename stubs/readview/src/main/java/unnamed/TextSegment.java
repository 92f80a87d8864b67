// Stand-in for org.peyilo.libreadview (a laid-out character): only the members the app calls.
package unnamed;

public class TextSegment {
    public final char character;
    public final float width;
    public float x;
    public float y;

    public TextSegment(char character, float width) {
        this.character = character;
        this.width = width;
    }
}
