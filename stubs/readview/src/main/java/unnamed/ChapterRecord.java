// Stand-in for org.peyilo.libreadview (BookData): only the members the app calls.
package unnamed;

/** The catalog a book loader builds (SessionFactory.newState): the book's name and a key. */
public class ChapterRecord extends ChapterCatalog {
    public final String name;
    public int keyHash;

    public ChapterRecord(String name) {
        this.name = name;
    }
}
