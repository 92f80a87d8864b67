// Stand-in for org.peyilo.libreadview (a chapter's span in the page list): only the members the app calls.
package unnamed;

/** Entries start (inclusive) to end (exclusive) of the page list belong to one chapter. */
public class ChapterRange {
    public final int start;
    public final int end;

    public ChapterRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
