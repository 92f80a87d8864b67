// Stand-in for org.peyilo.libreadview (ChapData): only the members the app calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** One chapter of the book being read: its title, its URL, and its paragraphs once loaded. */
public class Chapter {
    public final String title;
    public String url;
    public final List<String> paragraphs = new ArrayList<>();

    public Chapter(String title) {
        this.title = title;
    }
}
