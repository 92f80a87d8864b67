/*
 * An immutable value pairing a chapter's title with its URL; ChapterCache reads and writes lists
 * of it through Gson.
 */
package unnamed;

/**
 * One chapter of a crawled book: its title and its page URL.
 */
public final class ChapterEntry {
    public final String title;
    public final String url;

    public ChapterEntry(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
