// Stand-in for org.peyilo.libreadview (the page content provider): only the members the app calls.
package unnamed;

import android.graphics.Paint;

import java.util.ArrayList;

/** The page area of a ReaderView (its size less the pages' paddings) and the line breaker for it. */
public class PageContentProvider {
    public final Object pageLayout;
    private final ReaderView view;
    /** The merged holder role (RewardAdManager's queued broadcast, kind 20): its intent; pageLayout holds the receivers. */
    public final Object intent;

    public PageContentProvider(ReaderView view, PageLayoutSettings pageLayout) {
        this.view = view;
        this.pageLayout = pageLayout;
        this.intent = null;
    }

    public PageContentProvider(Object intent, Object receivers, int kind) {
        this.view = null;
        this.pageLayout = receivers;
        this.intent = intent;
    }

    public float getPageWidth() {
        int w = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
        PageLayoutSettings settings = (PageLayoutSettings) pageLayout;
        return w - settings.paddingLeft - settings.paddingRight;
    }

    public float getPageHeight() {
        int h = view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
        PageLayoutSettings settings = (PageLayoutSettings) pageLayout;
        return h - settings.paddingTop - settings.paddingBottom;
    }

    /** Breaks text into lines no wider than width, the first one narrower by indent. */
    public ArrayList<TextLine> wrapText(String text, float width, float textSize, float charSpacing, float indent) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        ArrayList<TextLine> lines = new ArrayList<>();
        TextLine line = new TextLine();
        float available = width - indent;
        float used = 0f;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            float w = paint.measureText(String.valueOf(c));
            if (w <= 0f) w = textSize;
            float add = line.segments.isEmpty() ? w : w + charSpacing;
            if (!line.segments.isEmpty() && used + add > available) {
                lines.add(line);
                line = new TextLine();
                available = width;
                used = 0f;
                add = w;
            }
            line.segments.add(new TextSegment(c, w));
            used += add;
        }
        if (!line.segments.isEmpty()) lines.add(line);
        return lines;
    }
}
