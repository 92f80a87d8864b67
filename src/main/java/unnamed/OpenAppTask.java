/*
 * Runs a start-up step of MainActivity, chosen by an int kind; only kind 20 has a body, and other
 * kinds do nothing. Kind 20 reads the server ad mode. It then either switches the shared screen
 * state to the ad screen, or builds a BuiltInAdManager and shows its first ad. For that ad it
 * wires a listener that refreshes the dialog, stamps the watch time and retries on failure. In
 * every mode it then starts the shared InterstitialAdManager and points it at this activity.
 */
package unnamed;

import com.priratra.chengziqipao.AdConfig;
import com.priratra.chengziqipao.BuiltInAdManager;
import com.priratra.chengziqipao.InterstitialAdManager;
import com.priratra.chengziqipao.MainActivity;
import com.priratra.chengziqipao.utils.Tools;

/** Main-thread steps of MainActivity's start; kind 20 shows the app once the ad config is in. */
public final class OpenAppTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public OpenAppTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 20:
                // External mode (statusType 3) opens on the pre-ad screen, which leaves at once
                // when a pre-ad was watched within the skip window (AdFinishEffect); built-in mode
                // (statusType 2) runs the pre-ad sequence in a dialog over the main screen, unless
                // a pre-ad was watched within the skip window; every other mode stays on the main
                // screen.
                int statusType = AdConfig.getServerStatusType();
                if (statusType == 3) {
                    AppScreens.INSTANCE.getScreen().setValue(AdState.INSTANCE);
                } else if (statusType == 2 && !Tools.shouldSkipPreAd(this.activity) && AdConfig.getServerNumberOfAds() > 0) {
                    BuiltInAdManager manager = new BuiltInAdManager(this.activity);
                    manager.startRewardAdSequence(new AdCompleteListener() {
                        @Override
                        public void onAdProgress(int current, int target) {
                            // Each ad's progress only refreshes the dialog; the current and target
                            // counts passed in are not read here.
                            manager.updateDialogProgress();
                        }

                        @Override
                        public void onAdComplete() {
                            // The skip window starts when the whole sequence has been watched.
                            activity.getSharedPreferences("app_prefs", 0).edit()
                                    .putLong("last_watched_pre_ad_time", System.currentTimeMillis()).apply();
                            manager.dismissAdsDialog();
                        }

                        @Override
                        public void onAdFailed(String message) {
                            // The count stays; the next try shows the ad again after the cooldown.
                            manager.startButtonCooldown();
                            // The retry delay is the server cooldown in seconds, raised to at
                            // least 1. A cooldown of 0 gives 1000 ms and a cooldown of 5 gives
                            // 5000 ms.
                            activity.getWindow().getDecorView().postDelayed(manager::showNextRewardAd,
                                    Math.max(AdConfig.getServerButtonCooldown(), 1) * 1000L);
                        }
                    }, null);
                    // Only the first ad is shown here; later ads and retries come from the
                    // listener.
                    manager.showNextRewardAd();
                }
                // The timed interstitials run from here on (each one waits out the pre-ad dialog),
                // shown over this activity also when the timer was started by an earlier one.
                InterstitialAdManager interstitials = InterstitialAdManager.getInstance();
                interstitials.start(this.activity);
                interstitials.updateActivity(this.activity);
                break;
        }
    }
}
