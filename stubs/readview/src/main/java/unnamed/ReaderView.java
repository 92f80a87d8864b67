// Stand-in for org.peyilo.libreadview (SimpleReadView): only the members the app calls.
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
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
    private float downX;
    private float downY;

    public ReaderView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        layoutSettings = new PageLayoutSettings(density);
        mPageContentProvider = new PageContentProvider(this, layoutSettings);
        int pad = (int) (20 * density);
        setPadding(pad, (int) (36 * density), pad, (int) (28 * density));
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
        invalidate();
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
        invalidate();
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP: {
                float dx = event.getX() - downX;
                int w = Math.max(1, getWidth());
                int h = Math.max(1, getHeight());
                if (Math.abs(dx) > w / 6f) {
                    moveBy(dx < 0 ? 1 : -1);
                } else if (clickRegionListener != null) {
                    clickRegionListener.invoke((int) (event.getX() * 100 / w), (int) (event.getY() * 100 / h));
                }
                performClick();
                return true;
            }
            default:
                return true;
        }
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

    /** The page-turn mode (2 simulation, 3 cover, 4 slide, 5 scroll, 7 curl); pages turn at once here. */
    public void setPageMode(int mode) {
        pageMode = mode;
    }

    public int getPageMode() {
        return pageMode;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) relayout();
    }

    // ---- drawing ----

    /** The page shown now, or null while its chapter loads. */
    public TextPage getCurPage() {
        if (chapterRecords == null || pageCounts[curChapter] == 0) return null;
        Pair<PageLoadType, Object> entry = chapterList.entries.get(findRange(curChapter).start + curPage);
        return entry.getFirst() == PageLoadType.READ_PAGE ? (TextPage) entry.getSecond() : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(pageBackgroundColor);
        TextPage page = getCurPage();
        if (page == null) return;
        Paint title = new Paint(layoutSettings.titlePaint);
        title.setColor(titleTextColor);
        Paint body = new Paint(layoutSettings.textPaint);
        body.setColor(contentTextColor);
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        for (TextLine line : page.lines) {
            Paint paint = line.positioned ? title : body;
            for (TextSegment s : line.segments) canvas.drawText(String.valueOf(s.character), s.x, s.y, paint);
        }
        canvas.restore();
        Paint footer = new Paint(Paint.ANTI_ALIAS_FLAG);
        footer.setColor(headerAndFooterTextColor);
        footer.setTextSize(layoutSettings.textPaint.getTextSize() * 0.6f);
        canvas.drawText(getChapTitle(curChapter), getPaddingLeft(), getPaddingTop() * 0.6f, footer);
        canvas.drawText((curPage + 1) + "/" + pageCounts[curChapter], getPaddingLeft(), getHeight() - getPaddingBottom() * 0.3f, footer);
    }
}
