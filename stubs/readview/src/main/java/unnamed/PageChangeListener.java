// Stand-in for org.peyilo.libreadview (ReadView's page-change callback): only the members the app calls.
package unnamed;

/** Told the chapter (1-based), the page in it (0-based) and the chapter's page count after each move. */
public interface PageChangeListener {
    void onPageChanged(int chapterIndex, int pageIndex, int pageCount);
}
