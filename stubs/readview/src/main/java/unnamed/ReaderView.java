// Stand-in for org.peyilo.libreadview (SimpleReadView): only the members the app calls.
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

/**
 * Shows a book page by page. openBook takes a book loader (SessionFactory): its catalog gives one
 * placeholder entry per chapter in chapterList; a chapter is loaded (adapt, then parsed) off the
 * main thread when it is reached, split into pages for the current page size and put in place of
 * its placeholder (PageReaderTask kinds 2, 0 and 1). Turning past a chapter's last page moves to
 * the next chapter's first. A tap reports its position in percent of width and height to the
 * click-region listener. Text size, spacing and page mode changes split the loaded chapters again.
 * The pages are the views of its PageContainer (previous, current, next), each given the layout
 * settings' paddings and page background through PaddingUpdater; the page mode's animator turns
 * them.
 */
public class ReaderView extends ReaderPageView {
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "reader-chapter-loader");
        t.setDaemon(true);
        return t;
    });

    public final LinkedHashMap<Integer, ChapterContent> chapters = new LinkedHashMap<>();
    public final PageLayoutSettings layoutSettings;
    public final PageContentProvider mPageContentProvider;
    public final ChapterList2 chapterList = new ChapterList2();
    public final ChapterParserUtils contentParser = new ChapterParserUtils();
    public ChapterCatalog chapterRecords;
    public SessionFactory bookLoader;

    private final PageAdapter adapter = new PageAdapter(this);
    private final PageEffect pageEffect = new PageEffect(this);
    private final Handler main = new Handler(Looper.getMainLooper());
    private int[] pageCounts = new int[1];
    private int curChapter = 1;
    private int curPage = 0;
    private int pageMode = 4;
    private int generation = 0;
    private PageChangeListener pageChangeListener;
    private Function2<Object, Object, Object> clickRegionListener;
    private View.OnClickListener headerQuitListener;
    final PageContainer pageContainer;

    public ReaderView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        layoutSettings = new PageLayoutSettings(density);
        mPageContentProvider = new PageContentProvider(this, layoutSettings);
        pageContainer = new PageContainer(this);
        addView(pageContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Branches of PaddingUpdater: 11 the paddings, 8 the header's, 13 the footer's.
        for (int branch : new int[]{11, 8, 13}) applyToPages(branch);
        onStyleChanged();
    }

    private void applyToPages(int branch) {
        PaddingUpdater updater = new PaddingUpdater(this, branch);
        for (int i = 0; i < pageContainer.getChildCount(); i++) updater.invoke(pageContainer.getChildAt(i));
    }

    /** The header's text sits offset px from the top. */
    public void applyHeaderOffset(Integer offset) {
        layoutSettings.headerPaddingTop = offset;
        applyToPages(12);
    }

    /** The footer's text sits offset px from the bottom. */
    public void applyFooterOffset(Integer offset) {
        layoutSettings.footerPaddingBottom = offset;
        applyToPages(15);
    }

    /** The page colour becomes the pages' background (PaddingUpdater 16), so they draw again in the new colours. */
    @Override
    protected void onStyleChanged() {
        layoutSettings.background = new ColorDrawable(pageBackgroundColor);
        applyToPages(16);
    }

    // ---- opening a book and the page list ----

    /** Opens the book at chapter chapIndex (1-based) and page pageIndex (0-based) of it. */
    public void openBook(SessionFactory loader, int chapIndex, int pageIndex) {
        generation++;
        bookLoader = loader;
        chapterRecords = loader.newState();
        chapters.clear();
        chapterList.entries.clear();
        int count = getChapterCount();
        pageCounts = new int[count + 2];
        for (int i = 0; i < count; i++) chapterList.entries.add(new Pair<>(PageLoadType.CHAP_LOAD_PAGE, null));
        curChapter = Math.max(1, Math.min(chapIndex, Math.max(1, count)));
        curPage = Math.max(0, pageIndex);
        if (count > 0) showChapter(curChapter, curPage);
    }

    public int getChapterCount() {
        return chapterRecords == null ? 0 : chapterRecords.chapters.size();
    }

    /** The entries of chapter chapIndex in chapterList: its pages, or its one placeholder. */
    public ChapterRange findRange(int chapIndex) {
        int start = 0;
        for (int i = 1; i < chapIndex; i++) start += Math.max(1, pageCounts[i]);
        return new ChapterRange(start, start + Math.max(1, pageCounts[chapIndex]));
    }

    public void setPageCount(int chapIndex, int count) {
        pageCounts[chapIndex] = count;
    }

    public PageAdapter getAdapter() {
        return adapter;
    }

    public PageEffect getPageEffect() {
        return pageEffect;
    }

    public int getCurChapIndex() {
        return curChapter;
    }

    public int getCurChapPageIndex() {
        return curPage;
    }

    public int getCurChapPageCount() {
        return pageCounts[curChapter];
    }

    /** The title of chapter chapIndex (1-based), or "" when there is none. */
    public String getChapTitle(int chapIndex) {
        if (chapIndex < 1 || chapIndex > getChapterCount()) return "";
        return chapterRecords.chapterAt(chapIndex - 1).title;
    }

    /** Jumps to the first page of chapter chapIndex (1-based). */
    public void navigateToChapter(int chapIndex) {
        if (chapIndex < 1 || chapIndex > getChapterCount()) return;
        curChapter = chapIndex;
        curPage = 0;
        showChapter(chapIndex, 0);
    }

    // Loads and splits the chapter if needed, then shows page (or its last page when page is -1).
    private void showChapter(final int chapIndex, final int page) {
        if (pageCounts[chapIndex] > 0) {
            curPage = page < 0 ? pageCounts[chapIndex] - 1 : Math.min(page, pageCounts[chapIndex] - 1);
            pageChanged();
            return;
        }
        final int gen = generation;
        pageContainer.refresh();
        LOADER.execute(() -> {
            Object loaded = chapters.containsKey(chapIndex) ? Boolean.TRUE : new PageReaderTask(this, chapIndex, 2).invoke(0);
            main.post(() -> {
                if (gen != generation || curChapter != chapIndex) return;
                if (Boolean.TRUE.equals(loaded) && pageCounts[chapIndex] == 0) split(chapIndex);
                if (pageCounts[chapIndex] > 0) {
                    curPage = page < 0 ? pageCounts[chapIndex] - 1 : Math.min(page, pageCounts[chapIndex] - 1);
                }
                pageChanged();
            });
        });
    }

    private void split(int chapIndex) {
        if (new PageReaderTask(this, chapIndex, 0).invoke(0) != null) new PageReaderTask(this, chapIndex, 1).invoke(0);
    }

    // Splits every loaded chapter again for the current settings; the reader stays in its chapter.
    private void relayout() {
        if (chapterRecords == null) return;
        for (Integer chapIndex : new ArrayList<>(chapters.keySet())) {
            if (pageCounts[chapIndex] == 0) continue;
            ChapterRange range = findRange(chapIndex);
            List<Pair<PageLoadType, Object>> span = chapterList.entries.subList(range.start, range.end);
            span.clear();
            span.add(new Pair<>(PageLoadType.CHAP_LOAD_PAGE, null));
            pageCounts[chapIndex] = 0;
            split(chapIndex);
        }
        if (pageCounts[curChapter] > 0) curPage = Math.min(curPage, pageCounts[curChapter] - 1);
        pageChanged();
    }

    private void pageChanged() {
        pageContainer.refresh();
        if (pageChangeListener != null && pageCounts[curChapter] > 0) {
            pageChangeListener.onPageChanged(curChapter, curPage, pageCounts[curChapter]);
        }
    }

    // ---- turning pages ----

    public boolean canTurnNext() {
        return curPage + 1 < pageCounts[curChapter] || curChapter < getChapterCount();
    }

    public boolean canTurnPrevious() {
        return curPage > 0 || curChapter > 1;
    }

    void moveBy(int delta) {
        if (delta > 0 && canTurnNext()) {
            if (curPage + 1 < pageCounts[curChapter]) {
                curPage++;
                pageChanged();
            } else {
                curChapter++;
                curPage = 0;
                showChapter(curChapter, 0);
            }
        } else if (delta < 0 && canTurnPrevious()) {
            if (curPage > 0) {
                curPage--;
                pageChanged();
            } else {
                curChapter--;
                showChapter(curChapter, -1);
            }
        }
    }

    // ---- listeners ----

    public void setOnPageChangeListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }

    /** Called with the tap's x and y, each in percent (0-100) of the view. */
    public void setOnClickRegionListener(Function2<Object, Object, Object> listener) {
        clickRegionListener = listener;
    }

    public void setHeaderQuitBtnOnClickListener(View.OnClickListener listener) {
        headerQuitListener = listener;
    }

    /** A tap: its x and y in percent of the view go to the click-region listener. */
    void tap(float x, float y) {
        if (clickRegionListener != null) {
            clickRegionListener.invoke((int) (x * 100 / Math.max(1, getWidth())), (int) (y * 100 / Math.max(1, getHeight())));
        }
        performClick();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    // ---- settings ----

    public void setContentTextSize(float px) {
        layoutSettings.textPaint.setTextSize(px);
        layoutSettings.titlePaint.setTextSize(px * 4 / 3);
        layoutSettings.firstLineIndent = 2 * px;
        relayout();
    }

    public float getContentTextSize() {
        return layoutSettings.textPaint.getTextSize();
    }

    public void setLineSpacing(float px) {
        layoutSettings.lineSpacing = px;
        layoutSettings.paragraphSpacing = px;
        relayout();
    }

    /**
     * The page-turn mode: 4 (slide) turns through SlidePageTransformer, 2 (simulation) through
     * SwipeScroller; 3 (cover), 5 (scroll) and 7 (curl, whose GL renderer is not here) turn at once.
     */
    public void setPageMode(int mode) {
        pageMode = mode;
        pageContainer.setAnimator(mode == 4 ? new SlidePageTransformer() : mode == 2 ? new SwipeScroller() : null);
    }

    public int getPageMode() {
        return pageMode;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) relayout();
    }

    // ---- the pages ----

    /** The page shown now, or null while its chapter loads. */
    public TextPage getCurPage() {
        return pageAt(curChapter, curPage);
    }

    private TextPage pageAt(int chapIndex, int pageIndex) {
        if (chapterRecords == null || chapIndex < 1 || chapIndex > getChapterCount() || pageIndex < 0 || pageIndex >= pageCounts[chapIndex]) return null;
        Pair<PageLoadType, Object> entry = chapterList.entries.get(findRange(chapIndex).start + pageIndex);
        return entry.getFirst() == PageLoadType.READ_PAGE ? (TextPage) entry.getSecond() : null;
    }

    int pageCount(int chapIndex) {
        return chapIndex >= 1 && chapIndex < pageCounts.length ? pageCounts[chapIndex] : 0;
    }

    /** Shows on view the page offset (-1, 0 or 1) from the current one, across chapter ends. */
    void fill(PaddedView view, int offset) {
        int chapIndex = curChapter;
        int pageIndex = curPage + offset;
        if (pageIndex < 0 && chapIndex > 1) {
            chapIndex--;
            pageIndex = pageCount(chapIndex) - 1;
        } else if (pageIndex > 0 && pageIndex >= pageCount(chapIndex) && chapIndex < getChapterCount()) {
            chapIndex++;
            pageIndex = 0;
        }
        view.show(chapIndex, pageIndex, pageAt(chapIndex, pageIndex));
    }
}
