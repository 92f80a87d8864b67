// Stand-in for org.peyilo.libreadview (a parsed chapter's content element): only the members the app calls.
package unnamed;

/** A title or a paragraph of a parsed chapter. */
public abstract class ContentItem {
    public final String text;

    protected ContentItem(String text) {
        this.text = text;
    }
}
