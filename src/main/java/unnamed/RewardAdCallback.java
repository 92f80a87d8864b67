/*
 * Implements RewardAdListener by updating AdsActivity3's fields and views. Two flags on the
 * activity, isPlayFailed and adShowConfirmed, decide whether a reward counts. Play events set
 * them, and onRewardEarned reads them before raising num. Reward-driven UI work is posted with
 * runOnUiThread as AdsActivityTask 3 and 4, while the other callbacks call the activity directly.
 */
package unnamed;

import android.util.Log;

import com.priratra.chengziqipao.AdConfig;
import com.priratra.chengziqipao.AdsActivity3;

/**
 * Rewarded-video events of the external pre-ad page (the kind-2 role TaggedWrapper also holds).
 * A reward counts only when the ad was seen to start and did not fail; closing starts the button
 * cooldown and then the back interstitial. kind is the caller's code (2 = AdsActivity3).
 */
public final class RewardAdCallback implements RewardAdListener {
    public final AdsActivity3 activity;
    public final int kind;

    public RewardAdCallback(AdsActivity3 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded() {
        Log.d("AdsActivity3", "✅ 激励视频广告加载成功");
        // The loading state is hidden on load success and on load failure alike, so it never
        // outlasts a load result.
        activity.hideLoadingState();
    }

    @Override
    public void onAdLoadFailed(String adId, String error) {
        Log.e("AdsActivity3", "❌ 激励视频广告加载失败：" + adId + " - " + error);
        activity.hideLoadingState();
    }

    @Override
    public void onPlayStart(String adId) {
        Log.d("AdsActivity3", "▶️ 激励视频广告开始播放：" + adId);
        // Clearing the failure flag on start lets a retry after a failed play earn its reward.
        activity.isPlayFailed = false;
        // Set here and required by onRewardEarned, so a reward counts only after a play start has
        // been seen.
        activity.adShowConfirmed = true;
        // The network toast reminder stops once playback has begun.
        activity.stopNetworkToastReminder();
        activity.hideLoadingState();
    }

    @Override
    public void onRewardEarned(String adId) {
        Log.d("AdsActivity3", "🎁 激励视频广告获得奖励：" + adId);
        // Both flags are checked. A reward with no start seen, or one after a play failure, is
        // only logged.
        if (!activity.isPlayFailed && activity.adShowConfirmed) {
            // num counts accepted rewards only.
            activity.num++;
            // updateText runs on the calling thread, while tasks 3 and 4 are posted to the UI
            // thread.
            activity.updateText();
            activity.runOnUiThread(new AdsActivityTask(activity, 3));
            // The progress bar of the no-button mode appears with the first reward.
            if (!AdConfig.hasServerConfig() || !activity.isExternalModeButtonEnabled()) {
                if (activity.num == 1) {
                    activity.runOnUiThread(new AdsActivityTask(activity, 4));
                }
            }
        } else {
            Log.w("AdsActivity3", "⚠️ 非法奖励回调（isPlayFailed=" + activity.isPlayFailed + ", adShowConfirmed=" + activity.adShowConfirmed + "），忽略本次奖励");
        }
    }

    @Override
    public void onPlayEnd(String adId) {
        Log.d("AdsActivity3", "⏹️ 激励视频广告播放结束：" + adId);
    }

    @Override
    public void onRewardPlayFailed(String adId, String code, String message) {
        Log.e("AdsActivity3", "❌ 激励视频广告播放失败：" + adId + ", " + code + " - " + message);
        // A play failure blocks any later reward from counting for this attempt.
        activity.isPlayFailed = true;
        // The loading state is hidden here too, so the page does not stay waiting after a failed
        // play.
        activity.hideLoadingState();
    }

    @Override
    public void onAdClosed(String adId) {
        Log.d("AdsActivity3", "🔒 激励视频广告已关闭：" + adId);
        // Cooldown starts before the back interstitial is requested.
        activity.startButtonCooldown();
        activity.showOutAdsBackInterstitial();
    }
}
