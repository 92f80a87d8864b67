package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class ViewSizeLayoutManager extends LinearLayoutManager {
    public final PagerController controller;
    public final int axis;

    public ViewSizeLayoutManager(PagerController controller, int layoutOrientation, int axis) {
        // LinearLayoutManager reads no Context here; orientation and reverseLayout are all it keeps.
        super(null, layoutOrientation, false);
        this.controller = controller;
        this.axis = axis;
    }

    // Reserves one full page of the content view as extra layout space on both sides.
    @Override
    public final void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraSpace) {
        // axis 0 reserves the width and any other value the height, independent of the orientation
        // given to super. A zero-sized content view reserves nothing.
        if (this.axis == 0) {
            extraSpace[0] = controller.contentView.getWidth();
            extraSpace[1] = controller.contentView.getWidth();
        } else {
            extraSpace[0] = controller.contentView.getHeight();
            extraSpace[1] = controller.contentView.getHeight();
        }
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext());
        // targetPosition is set before the scroller goes to startSmoothScroll. Each call builds a new scroller.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
