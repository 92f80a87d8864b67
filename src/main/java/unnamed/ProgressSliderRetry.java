/*
 * A Runnable that captures the activity, progress, max and mode when built, and when run forwards
 * progress and max to one of the activity's two icon-placing methods. Only mode 0 selects the
 * external bar, so any other value, negatives included, picks the in-activity bar.
 */
package unnamed;

import com.priratra.chengziqipao.AdsActivity3;

/**
 * Places AdsActivity3's progress slider icon again once its bar has been measured: mode 0 the
 * external bar's icon, any other mode the in-activity bar's, at progress out of max.
 */
public final class ProgressSliderRetry implements Runnable {
    public final AdsActivity3 activity;
    public final int progress;
    public final int max;
    public final int mode;

    public ProgressSliderRetry(AdsActivity3 activity, int progress, int max, int mode) {
        this.activity = activity;
        this.progress = progress;
        this.max = max;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            activity.updateExternalSliderIconPosition(progress, max);
        } else {
            activity.updateSliderIconPosition(progress, max);
        }
    }
}
