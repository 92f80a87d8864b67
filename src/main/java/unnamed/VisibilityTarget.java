/*
 * Holds the view that VisibilityAnimatorListener kind 0 reads; it is null until assigned.
 */
package unnamed;

import android.view.View;

// Stand-in for the action bar view VisibilityAnimatorListener (kind 0) updates: only the field it reads.
public final class VisibilityTarget {
    public View view;
}
