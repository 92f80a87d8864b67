/*
 * Counts started activities in MyApplication through its static accessors and drives
 * InterstitialAdManager from that count: the first start resumes the timed interstitials, the stop
 * of the last started activity pauses them, and every resume hands it the activity now in front.
 * Only start, stop and resume do work; the other callbacks are empty.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.priratra.chengziqipao.InterstitialAdManager;
import com.priratra.chengziqipao.MyApplication;

/**
 * Keeps MyApplication's count of started activities (0 = app in background); the global timed
 * interstitials pause when the count falls to 0 and resume when it leaves 0, and follow the
 * resumed activity.
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private final MyApplication application;

    public ActivityLifecycleTracker(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // count is read before the increment, so 0 means this start brings the app to the
        // foreground; for example 0 becomes 1 and resumes, while 1 becoming 2 does nothing more.
        int count = MyApplication.getStartedActivityCount(application);
        MyApplication.setStartedActivityCount(application, count + 1);
        if (count == 0) {
            InterstitialAdManager.getInstance().resumeOnAppForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        int count = MyApplication.getStartedActivityCount(application);
        // The count never drops below 0, so a stop with no matching start leaves it at 0.
        MyApplication.setStartedActivityCount(application, count > 0 ? count - 1 : 0);
        // count is the value before the decrement, so 1 means the last started activity just
        // stopped; an unmatched stop (count 0) also pauses.
        if (count <= 1) {
            InterstitialAdManager.getInstance().pauseOnAppBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The timed interstitials show on, and take their trigger point from, the activity in front.
        InterstitialAdManager.getInstance().updateActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
