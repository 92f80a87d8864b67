// Stand-in for org.peyilo.libreadview (the book's table of contents): only the members the app calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The chapters of the open book, 0-based. */
public class ChapterCatalog {
    public final List<Chapter> chapters = new ArrayList<>();

    public Chapter chapterAt(int index) {
        return chapters.get(index);
    }
}
