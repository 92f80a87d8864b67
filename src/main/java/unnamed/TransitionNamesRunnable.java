/*
 * run walks positions 0 to count - 1 of four parallel lists, naming views[i] with names[i] and
 * sharedViews[i] with sharedNames[i].
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * Sets the transitionNames on each `view` to its `name`.
 */
public final class TransitionNamesRunnable implements Runnable {

    public final ArrayList names;
    public final int count;
    public final ArrayList views;
    public final ArrayList sharedViews;
    public final ArrayList sharedNames;

    /**
     * The argument order is count, views, names, sharedViews, sharedNames. Each list needs at
     * least count entries, or get throws IndexOutOfBoundsException.
     */
    public TransitionNamesRunnable(int n, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, ArrayList arrayList4) {
        this.count = n;
        this.views = arrayList;
        this.names = arrayList2;
        this.sharedViews = arrayList3;
        this.sharedNames = arrayList4;
    }

    @Override
    public final void run() {
        int count = this.count;
        int n = 0x0;
        // A count of 0 or less sets no names.
        while (n < count) {
            ArrayList views = this.views;
            View view2 = (View) views.get(n);
            String name = (String) this.names.get(n);
            view2.setTransitionName(name);
            ((View) this.sharedViews.get(n)).setTransitionName((String) this.sharedNames.get(n));
            n += 0x1;
        }
    }
}
