// Stand-in for org.peyilo.libreadview (the default content parser): only the members the app calls.
package unnamed;

/** Turns a loaded chapter into content items: its title first, then one item per paragraph. */
public final class ChapterParserUtils {
    public static ChapterContent parse(Chapter chapter) {
        ChapterContent content = new ChapterContent();
        content.items.add(new ChapterTitle(chapter.title));
        for (String paragraph : chapter.paragraphs) {
            content.items.add(new ParagraphItem(paragraph));
        }
        return content;
    }
}
