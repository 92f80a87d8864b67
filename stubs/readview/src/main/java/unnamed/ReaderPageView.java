// Stand-in for org.peyilo.libreadview (ReadView's styling API): only the members the app calls.
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/** A page view's colours: background, body text, title, header and footer. */
public class ReaderPageView extends FrameLayout {
    protected int pageBackgroundColor = 0xFFF7F1E8;
    protected int contentTextColor = 0xFF333333;
    protected int titleTextColor = 0xFF333333;
    protected int headerAndFooterTextColor = 0xFF333333;

    public ReaderPageView(Context context) {
        super(context);
    }

    public void setPageBackgroundColor(int color) {
        pageBackgroundColor = color;
        onStyleChanged();
    }

    public void setContentTextColor(int color) {
        contentTextColor = color;
        onStyleChanged();
    }

    public void setTitleTextColor(int color) {
        titleTextColor = color;
        onStyleChanged();
    }

    public void setHeaderAndFooterTextColor(int color) {
        headerAndFooterTextColor = color;
        onStyleChanged();
    }

    protected void onStyleChanged() {
        invalidate();
    }
}
