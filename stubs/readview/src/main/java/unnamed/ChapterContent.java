// Stand-in for org.peyilo.libreadview (ReadChapter): only the members the app calls.
package unnamed;

import java.util.ArrayList;

/** A loaded chapter: its title and paragraphs (items) and, once split, its pages. */
public class ChapterContent {
    public final ArrayList<ContentItem> items = new ArrayList<>();
    public final ArrayList<TextPage> pages = new ArrayList<>();
}
