/*
 * A Runnable carrying a target activity and a kind: run always redraws the progress, and for any
 * kind other than 3 it first makes the title and bar containers visible.
 */
package unnamed;

import android.view.View;

import com.priratra.chengziqipao.AdsActivity3;

/** UI step of the pre-ad page after a reward: kind 3 redraws the progress, kind 4 shows the progress bar. */
public final class AdsActivityTask implements Runnable {
    public final AdsActivity3 activity;
    public final int kind;

    public AdsActivityTask(AdsActivity3 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every kind but 3 goes to default, not only 4.
        switch (kind) {
            case 3:
                activity.updateProgressBar();
                return;
            default:
                activity.progressBarTitleContainer.setVisibility(View.VISIBLE);
                activity.progressBarContainer.setVisibility(View.VISIBLE);
                activity.updateProgressBar();
        }
    }
}
