// Stand-in for org.peyilo.libreadview (a chapter's paragraph element): only the members the app calls.
package unnamed;

public class ParagraphItem extends ContentItem {
    public ParagraphItem(String text) {
        super(text);
    }
}
