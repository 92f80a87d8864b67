/*
 * Pushes each page turn the reader view reports into four Compose states, so any composable
 * reading them recomposes with the new position. onPageChanged writes chapter, page and page count
 * straight through, then asks the same readerView for that chapter's title.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import java.util.List;

/** The reader's page-change listener: chapter (1-based), page (0-based), the chapter's page count and its title into their states. */
public final class BookstoreScreenUpdater implements PageChangeListener {
    public final ReaderView readerView;
    public final List chapters;
    public final int startIndex;
    public final MutableState currentChapterState;
    public final MutableState currentPageState;
    public final MutableState totalPagesState;
    public final MutableState chapterTitleState;

    public BookstoreScreenUpdater(ReaderView readerView, List chapters, int startIndex, MutableState currentChapterState, MutableState currentPageState, MutableState totalPagesState, MutableState chapterTitleState) {
        this.readerView = readerView;
        this.chapters = chapters;
        this.startIndex = startIndex;
        this.currentChapterState = currentChapterState;
        this.currentPageState = currentPageState;
        this.totalPagesState = totalPagesState;
        this.chapterTitleState = chapterTitleState;
    }

    @Override
    public void onPageChanged(int chapterIndex, int pageIndex, int pageCount) {
        currentChapterState.setValue(chapterIndex);
        currentPageState.setValue(pageIndex);
        totalPagesState.setValue(pageCount);
        // getChapTitle gets the same 1-based chapter index the reader reported, not a list
        // position, so the index needs no conversion here.
        chapterTitleState.setValue(readerView.getChapTitle(chapterIndex));
    }
}
