// Stand-in for org.peyilo.libreadview (a chapter's title element): only the members the app calls.
package unnamed;

public class ChapterTitle extends ContentItem {
    public ChapterTitle(String text) {
        super(text);
    }
}
