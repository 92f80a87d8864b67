// Stand-in for org.peyilo.libreadview (the page animator base): only the members the first commit's animators (SlidePageTransformer, SwipeScroller) call or override.
package unnamed;

import android.graphics.PointF;
import android.view.View;
import android.widget.Scroller;

/**
 * Turns the pages of a PageContainer, which hands it its touches and, each frame of a scroll,
 * computeScroll. A drag past the
 * touch slop, or a tap turn (turn), starts a turn that way when there is a page that way: onStartTouch
 * (forward) or onStartDrag (back), pickCorner, prepareDirection. The drag's moves go to onDragCorner.
 * When the finger lifts the turn ends on the new page if the finger is still on the side it went,
 * else it goes back: the animated page is slid out or put back (slideOut, resetTranslation); an
 * animator with a PageState then scrolls the state there (computeScroll), one without ends at once.
 * onAnimationEnd moves the reader to the page turned to.
 */
public abstract class PageAnimator {
    private static final int DURATION = 400;

    /** Where the touch started and where it is now. */
    public static final class Touch<P> {
        public final P start;
        public final P current;

        Touch(P start, P current) {
            this.start = start;
            this.current = current;
        }
    }

    public final Touch<PointF> touch = new Touch<>(new PointF(), new PointF());
    /** A turn's scroll is under way. */
    public boolean isRunning;
    private PageContainer container;
    private Scroller scroller;
    PageDirection direction;
    private TouchCorner corner;
    private boolean finish;

    final void attach(PageContainer container) {
        this.container = container;
        scroller = new Scroller(container.getContext());
    }

    public PageContainer getPageContainer() {
        return container;
    }

    public Scroller scroller() {
        return scroller;
    }

    public View hostView() {
        return container;
    }

    public int viewWidth() {
        return container.getWidth();
    }

    public int viewHeight() {
        return container.getHeight();
    }

    // ---- what the animators override ----

    /** Places a page view the container (re)adds at index: at rest, the previous page waits off screen to the left. */
    public void onAddPage(int index, View view) {
        view.setTranslationX(view == container.getPrevPage() ? -container.getWidth() : 0f);
    }

    public void prepareForward(PageDirection direction) {
    }

    /** Picks the page the turn moves; reversed picks the one the other way would. */
    public void prepareDirection(PageDirection direction, boolean reversed) {
        prepareForward(direction);
    }

    public void releasePage() {
    }

    public void resetTranslation() {
    }

    public void slideOut() {
    }

    public void computeScroll() {
    }

    /** The moving point of a turn that follows the finger, or null for an animator that only places pages. */
    public PageState getState() {
        return null;
    }

    /** A turn to the next page starts; a scroll left over is dropped. */
    public boolean onStartTouch() {
        scroller.forceFinished(true);
        return true;
    }

    /** A turn back starts; a scroll left over is dropped. */
    public boolean onStartDrag() {
        scroller.forceFinished(true);
        return true;
    }

    public void onDragCorner(TouchCorner corner, float horizontalDiff) {
    }

    public TouchCorner pickCorner(float startX, float startY) {
        float third = viewWidth() / 3f;
        return startX < third ? TouchCorner.Left : startX > 2 * third ? TouchCorner.Right : TouchCorner.Middle;
    }

    /** The turn is over: the reader goes to the page turned to (none when the turn went back). */
    public void onAnimationEnd() {
        PageDirection way = finish ? direction : null;
        direction = null;
        releasePage();
        container.endTurn(way);
    }

    // ---- driven by the container ----

    void down(float x, float y) {
        touch.start.set(x, y);
        touch.current.set(x, y);
    }

    /** Returns whether a turn follows the finger. */
    boolean move(float x, float y, int touchSlop) {
        touch.current.set(x, y);
        if (isRunning) return false;
        float dx = x - touch.start.x;
        if (direction == null) {
            PageDirection way = dx < 0 ? PageDirection.NEXT : PageDirection.PREV;
            if (Math.abs(dx) <= touchSlop || !container.canTurn(way)) return false;
            begin(way);
        }
        onDragCorner(corner, dx);
        container.follow();
        return true;
    }

    void up(float x) {
        end(direction == PageDirection.NEXT ? x < touch.start.x : x > touch.start.x);
    }

    /** A turn without a drag (a tap at an edge). */
    void turn(PageDirection way) {
        if (direction != null || isRunning || !container.canTurn(way)) return;
        begin(way);
        end(true);
    }

    private void begin(PageDirection way) {
        direction = way;
        if (way == PageDirection.NEXT) onStartTouch();
        else onStartDrag();
        corner = pickCorner(touch.start.x, touch.start.y);
        prepareDirection(way, false);
    }

    private void end(boolean finish) {
        this.finish = finish;
        boolean away = (direction == PageDirection.NEXT) == finish;
        if (away) slideOut();
        else resetTranslation();
        PageState state = getState();
        if (state == null) {
            onAnimationEnd();
            return;
        }
        // A turned page ends at the left edge, one that lies back down at its origin.
        int fromX = Math.round(state.position.x);
        int fromY = Math.round(state.position.y);
        int toX = away ? 0 : Math.round(state.origin.x);
        scroller.startScroll(fromX, fromY, toX - fromX, Math.round(state.origin.y) - fromY, DURATION);
        isRunning = true;
        container.startScroll();
    }
}
