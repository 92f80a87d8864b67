/*
 * Static helpers that each make one platform call: set a start mode on ActivityOptions, create a
 * named SurfaceSyncGroup, or set a SurfaceView's surface lifecycle.
 */
package unnamed;

import android.app.ActivityOptions;
import android.view.SurfaceView;
import android.window.SurfaceSyncGroup;

public abstract class SurfaceUtils {
    public static ActivityOptions withBackgroundActivityStart(ActivityOptions activityOptions) {
        // Returns the options object from the setter call, so the value can be chained.
        return activityOptions.setPendingIntentBackgroundActivityStartMode(1);
    }

    public static SurfaceSyncGroup createSyncGroup() {
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }

    public static void setSurfaceLifecycleAttached(SurfaceView surfaceView) {
        surfaceView.setSurfaceLifecycle(2);
    }
}
