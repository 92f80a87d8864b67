package unnamed;

import java.util.ArrayList;
import java.util.List;

/** One chapter of the reader's book: its title, page URL and the paragraphs loaded for it. */
public class Chapter {
    public final String title;
    public String url;
    public final List<String> paragraphs = new ArrayList<>();

    public Chapter(String title) {
        this.title = title;
    }
}
