/*
 * Drives a page-swipe animation in which a SwipePageState point follows touches and the scroller,
 * with y clamped or pinned according to mode. pickCorner sets mode and places anchor and
 * state.origin at a right-edge corner chosen from where the gesture starts. onStartDrag and
 * onStartTouch reset both to the bottom-right corner, and onDragCorner and computeScroll then feed
 * positions through updatePosition. When the scroller reaches its final point, computeScroll stops
 * it, clears isRunning, releases the state and calls onAnimationEnd.
 */
package unnamed;

import android.graphics.PointF;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ranges.RangesKt;

public final class SwipeScroller extends PageAnimator {
    public final SwipePageState state = new SwipePageState();
    public SwipeMode mode = SwipeMode.Landscape;
    public final PointF anchor = new PointF();

    public final void updatePosition(float xPos, float yPos) {
        float clampedY;
        SwipeMode current = this.mode;
        int ordinal = current.ordinal();
        // Ordinals 0 and 1 let y follow the input within [0, viewHeight]; ordinal 2 holds y at
        // anchor.y, so the point moves only sideways.
        if (ordinal == 0 || ordinal == 1) {
            clampedY = RangesKt.coerceIn(yPos, 0.0f, (float) viewHeight());
        } else {
            if (ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            clampedY = this.anchor.y;
        }
        this.state.moveTo(xPos, clampedY);
    }

    @Override
    public final void computeScroll() {
        if (scroller().computeScrollOffset()) {
            updatePosition(scroller().getCurrX(), scroller().getCurrY());
            hostView().invalidate();
            // The end is detected by exact equality with the final coordinates; until then each
            // frame only moves the point and redraws.
            if (scroller().getCurrX() == scroller().getFinalX() && scroller().getCurrY() == scroller().getFinalY()) {
                scroller().forceFinished(true);
                isRunning = false;
                this.state.release();
                onAnimationEnd();
            }
        }
    }

    @Override
    public final PageState getState() {
        return this.state;
    }

    @Override
    public final boolean onStartDrag() {
        this.anchor.x = viewWidth();
        PointF pointF = this.anchor;
        pointF.y = viewHeight();
        PointF pointF2 = this.state.origin;
        pointF2.x = pointF.x;
        pointF2.y = pointF.y;
        // A drag puts the point at x = 0 on the anchor's row, across the page from the
        // bottom-right anchor.
        this.state.moveTo(0.0f, this.anchor.y);
        super.onStartDrag();
        return true;
    }

    @Override
    public final boolean onStartTouch() {
        this.anchor.x = viewWidth();
        PointF pointF = this.anchor;
        pointF.y = viewHeight();
        PointF pointF2 = this.state.origin;
        pointF2.x = pointF.x;
        pointF2.y = pointF.y;
        // A plain touch puts the point on the anchor itself, at the bottom-right corner.
        this.state.moveTo(this.anchor.x, this.anchor.y);
        super.onStartTouch();
        return true;
    }

    @Override
    public final void onDragCorner(final TouchCorner corner, final float horizontalDiff) {
        // Only the current touch point is used; corner and horizontalDiff are ignored.
        PointF current = (PointF) touch.current;
        updatePosition(current.x, current.y);
        hostView().invalidate();
    }

    @Override
    public final TouchCorner pickCorner(float startX, float startY) {
        TouchCorner corner = super.pickCorner(startX, startY);
        SwipeMode newOrientation = SwipeMode.Landscape;

        // Corner ordinal 0 falls through with mode set to Landscape.
        int ordinal = corner.ordinal();
        if (ordinal == 1) {
            float touchY = ((PointF) touch.start).y;
            // Thirds of the height pick the mode: with a height of 900, a start y of 200 is below
            // 297 and gives TopRightCorner, 700 is above 594 and gives BottomRightCorner, and 500
            // stays Landscape.
            if (touchY < viewHeight() * 0.33) {
                newOrientation = SwipeMode.TopRightCorner;
            } else {
                float touchY2 = ((PointF) touch.start).y;
                if (touchY2 > viewHeight() * 0.66) {
                    newOrientation = SwipeMode.BottomRightCorner;
                }
            }
        } else if (ordinal == 2) {
            // Returns at once and leaves mode, anchor and origin untouched.
            return corner;
        } else if (ordinal != 0) {
            throw new NoWhenBranchMatchedException();
        }

        mode = newOrientation;
        float touchY3 = ((PointF) touch.start).y;
        float halfHeight = viewHeight() / 2;
        // Starts above half the height anchor at the top-right corner, and all others at the
        // bottom-right; with a height of 900, y = 200 gives (width, 0).
        if (touchY3 < halfHeight) {
            anchor.x = viewWidth();
            anchor.y = 0.0f;
            float width = viewWidth();
            PointF origin = state.origin;
            origin.x = width;
            origin.y = 0.0f;
            return corner;
        }
        anchor.x = viewWidth();
        anchor.y = viewHeight();
        float width = viewWidth();
        float height = viewHeight();
        PointF origin = state.origin;
        origin.x = width;
        origin.y = height;
        return corner;
    }
}
