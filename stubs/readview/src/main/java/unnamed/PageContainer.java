// Stand-in for org.peyilo.libreadview (the page container): only the members the first commit's page animators call.
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The page views of a ReaderView: the previous, current and next page, stacked next (bottom),
 * current, previous (top). The page mode's animator (setAnimator) takes the touches and, each frame
 * of a turn's scroll, computeScroll, and places the pages; without one a swipe or a tap at an edge turns at once. When a
 * turn ends the reader moves to the page turned to and the views take their pages again. While a
 * turn follows a PageState, the turning page moves with it and, for the curl, PathState computes
 * its shape (the bent bitmap is a renderer's, which is not here: the page moves flat).
 */
public class PageContainer extends FrameLayout {
    private final ReaderView reader;
    private final PaddedView prevPage;
    private final PaddedView curPage;
    private final PaddedView nextPage;
    private final int touchSlop;
    public PageAnimator animator;
    public PathState shape;
    private float downX;
    private boolean moved;

    PageContainer(ReaderView reader) {
        super(reader.getContext());
        this.reader = reader;
        nextPage = new PaddedView(reader);
        curPage = new PaddedView(reader);
        prevPage = new PaddedView(reader);
        addView(nextPage);
        addView(curPage);
        addView(prevPage);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public View getPrevPage() {
        return prevPage;
    }

    public View getCurPage() {
        return curPage;
    }

    public int getContainerPageCount() {
        return getChildCount();
    }

    /** Whether the top page lies in place: no, the top page here is the previous one, which waits off screen. */
    public boolean keepsNextPageInPlace() {
        return false;
    }

    /** Whether the page at index 1 waits off screen: no, it is the current page. */
    public boolean shiftsCurrentPage() {
        return false;
    }

    void setAnimator(PageAnimator animator) {
        this.animator = animator;
        if (animator != null) animator.attach(this);
        shape = animator instanceof SwipeScroller ? new PathState((SwipeScroller) animator) : null;
        refresh();
    }

    boolean canTurn(PageDirection way) {
        return way == PageDirection.NEXT ? reader.canTurnNext() : reader.canTurnPrevious();
    }

    /** A turn by a tap at an edge. */
    void turn(PageDirection way) {
        if (animator != null) animator.turn(way);
        else reader.moveBy(way == PageDirection.NEXT ? 1 : -1);
    }

    void endTurn(PageDirection way) {
        if (way != null) reader.moveBy(way == PageDirection.NEXT ? 1 : -1);
        refresh();
    }

    /** Each view takes its page again and its place at rest. */
    void refresh() {
        reader.fill(prevPage, -1);
        reader.fill(curPage, 0);
        reader.fill(nextPage, 1);
        if (animator != null && animator.direction != null) return;
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            if (animator != null) animator.onAddPage(i, page);
            else page.setTranslationX(page == prevPage ? -getWidth() : 0f);
        }
    }

    /** The turning page follows the animator's state; the curl's shape is computed for it. */
    void follow() {
        PageState state = animator.getState();
        if (state == null || animator.direction == null) return;
        View page = animator.direction == PageDirection.NEXT ? curPage : prevPage;
        page.setTranslationX(Math.min(0f, state.position.x - state.origin.x));
        if (shape != null) shape.update();
    }

    /** Each frame of a turn's scroll the animator's computeScroll moves it on, until the turn ends. */
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (animator == null || !animator.isRunning) return;
            animator.computeScroll();
            follow();
            postOnAnimation(this);
        }
    };

    void startScroll() {
        postOnAnimation(frame);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refresh();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                moved = false;
                if (animator != null) animator.down(x, event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                moved |= Math.abs(x - downX) > touchSlop;
                if (animator != null) animator.move(x, event.getY(), touchSlop);
                return true;
            case MotionEvent.ACTION_UP: {
                if (animator != null && animator.move(x, event.getY(), touchSlop)) {
                    animator.up(x);
                } else if (animator == null && Math.abs(x - downX) > getWidth() / 6f) {
                    reader.moveBy(x < downX ? 1 : -1);
                } else if (animator == null || !moved) {
                    reader.tap(x, event.getY());
                }
                return true;
            }
            default:
                return true;
        }
    }
}
