/*
 * Interstitial listener whose load-failure and close events both end in leaveIfDone; the load,
 * show and click events only log or do nothing. The shared flag turns those two events into a
 * single decision, so a close after a failure, or either event after the show call or its timeout
 * has claimed the flag, changes nothing.
 */
package unnamed;

import android.util.Log;

import com.priratra.chengziqipao.AdConfig;
import com.priratra.chengziqipao.AdsActivity3;

/**
 * Interstitial events of the pre-ad page's back interstitial. The flag is shared with the show
 * call and its timeout: whichever claims it first decides, and the page leaves for the main screen
 * only once num has reached the server's ad count. kind is the caller's code (1 = AdsActivity3).
 */
public final class InterstitialCallback implements AdListener {
    public final AdFlag flag;
    public final AdsActivity3 activity;
    public final int kind;

    public InterstitialCallback(AdFlag flag, AdsActivity3 activity, int kind) {
        this.flag = flag;
        this.activity = activity;
        this.kind = kind;
    }

    private void leaveIfDone() {
        if (flag.handled) {
            return;
        }
        flag.handled = true;
        // The flag is set even when the count is not reached, so with num 1 against a count of 2
        // the page stays and no later event moves it.
        if (activity.num >= AdConfig.getServerNumberOfAds()) {
            activity.InMain();
        }
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdLoadFailed(String adId, String error) {
        Log.w("AdsActivity3", "插屏广告加载失败：" + adId + " - " + error);
        leaveIfDone();
    }

    @Override
    public void onAdShow(String adId) {
        Log.d("AdsActivity3", "插屏广告展示：" + adId);
    }

    @Override
    public void onAdClicked(String adId) {
    }

    @Override
    public void onAdClosed(String adId) {
        Log.d("AdsActivity3", "插屏广告关闭：" + adId);
        leaveIfDone();
    }
}
