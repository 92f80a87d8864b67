/*
 * Ignores the accepted value and, when the tracker has a callback, reports info freshly computed
 * for the held activity; while callback is null, nothing happens.
 */
package unnamed;

import android.app.Activity;

public final class ConfigChangeListener implements Consumer2 {
    public final ActivityInfoTracker tracker;
    public final Activity activity;

    public ConfigChangeListener(ActivityInfoTracker tracker, Activity activity) {
        this.tracker = tracker;
        this.activity = activity;
    }

    @Override
    public final void accept(Object config) {
        ActivityInfoTracker tracker = this.tracker;
        // callback is read once into a local so that the null check and the call act on the same
        // object.
        EventHolder alertDialog = tracker.callback;
        if (alertDialog != null) {
            Activity activity = this.activity;
            alertDialog.notifyChanged(activity, tracker.computeInfo(activity));
        }
    }
}
