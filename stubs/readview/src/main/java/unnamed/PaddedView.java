// Stand-in for org.peyilo.libreadview (a page view with header and footer paddings): only the members PaddingUpdater calls.
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * One page of a ReaderView: its text inside the view's padding, the chapter title as the header
 * (in the top padding, inset by the header paddings) and "page/pages" as the footer (in the bottom
 * padding, inset by the footer paddings), in the reader's colours. A page not laid out yet shows
 * blank.
 */
public class PaddedView extends View {
    private final ReaderView reader;
    private int chapter;
    private int index;
    private TextPage page;
    private int headerPaddingLeft;
    private int headerPaddingTop;
    private int headerPaddingRight;
    private int headerPaddingBottom;
    private int footerPaddingLeft;
    private int footerPaddingTop;
    private int footerPaddingRight;
    private int footerPaddingBottom;

    PaddedView(ReaderView reader) {
        super(reader.getContext());
        this.reader = reader;
    }

    /** Shows page index (0-based) of chapter (1-based), or nothing when page is null. */
    void show(int chapter, int index, TextPage page) {
        this.chapter = chapter;
        this.index = index;
        this.page = page;
        invalidate();
    }

    public void setHeaderPaddingLeft(int px) {
        headerPaddingLeft = px;
        invalidate();
    }

    public void setHeaderPaddingTop(int px) {
        headerPaddingTop = px;
        invalidate();
    }

    public void setHeaderPaddingRight(int px) {
        headerPaddingRight = px;
        invalidate();
    }

    public void setHeaderPaddingBottom(int px) {
        headerPaddingBottom = px;
        invalidate();
    }

    public void setFooterPaddingLeft(int px) {
        footerPaddingLeft = px;
        invalidate();
    }

    public void setFooterPaddingTop(int px) {
        footerPaddingTop = px;
        invalidate();
    }

    public void setFooterPaddingRight(int px) {
        footerPaddingRight = px;
        invalidate();
    }

    public void setFooterPaddingBottom(int px) {
        footerPaddingBottom = px;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (page == null) return;
        PageLayoutSettings settings = reader.layoutSettings;
        Paint title = new Paint(settings.titlePaint);
        title.setColor(reader.titleTextColor);
        Paint body = new Paint(settings.textPaint);
        body.setColor(reader.contentTextColor);
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        for (TextLine line : page.lines) {
            Paint paint = line.positioned ? title : body;
            for (TextSegment s : line.segments) canvas.drawText(String.valueOf(s.character), s.x, s.y, paint);
        }
        canvas.restore();
        Paint footer = new Paint(Paint.ANTI_ALIAS_FLAG);
        footer.setColor(reader.headerAndFooterTextColor);
        footer.setTextSize(settings.textPaint.getTextSize() * 0.6f);
        int w = getWidth();
        int h = getHeight();
        drawBand(canvas, reader.getChapTitle(chapter), headerPaddingLeft, headerPaddingTop, w - headerPaddingRight, getPaddingTop() - headerPaddingBottom, footer);
        drawBand(canvas, (index + 1) + "/" + reader.pageCount(chapter), footerPaddingLeft, h - getPaddingBottom() + footerPaddingTop, w - footerPaddingRight, h - footerPaddingBottom, footer);
    }

    // One line of text sitting on the box's bottom, cut at its edges.
    private static void drawBand(Canvas canvas, String text, int left, int top, int right, int bottom, Paint paint) {
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        canvas.drawText(text, left, bottom - paint.descent(), paint);
        canvas.restore();
    }
}
