/*
 * Reacts to the callbacks of a rewarded ad. Each callback logs under the AdManager tag, and load
 * and play failures also show a short toast on the held activity. The earn and close callbacks
 * cooperate through the rewardAdPending flag on a shared AdManagerImpl: onRewardEarned raises the
 * flag, and onAdClosed reads it. Depending on the flag, onAdClosed either runs the onRewarded
 * action or shows a long toast telling the user to watch the whole video.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import kotlin.jvm.functions.Function0;

/**
 * Both kind values behave identically in every callback. The reward action runs only when
 * onRewardEarned has fired before onAdClosed.
 */
public final class RewardedAdListener implements RewardAdListener {
    /**
     * Only picks a switch branch; the branches differ just in writing Toast lengths as constants
     * or as their literal values 0 and 1.
     */
    public final int kind;
    public final Activity activity;
    public final Function0 onRewarded;
    /**
     * Holds the rewardAdPending flag, which lives on this object rather than on the listener, so
     * other holders of the same AdManagerImpl see it too.
     */
    public final AdManagerImpl rewardState;

    public RewardedAdListener(Activity activity, AdManagerImpl rewardState, Function0 onRewarded, int i) {
        this.kind = i;
        this.activity = activity;
        this.rewardState = rewardState;
        this.onRewarded = onRewarded;
    }

    @Override
    public final void onPlayStart(String str) {
        switch (this.kind) {
            case 0:
                // Dereferences the ad argument so that a null one throws NullPointerException
                // before anything is logged.
                str.getClass();
                Log.d("AdManager", "激励广告开始播放");
                return;
            default:
                str.getClass();
                Log.d("AdManager", "激励广告开始播放");
                return;
        }
    }

    @Override
    public final void onPlayEnd(String str) {
        switch (this.kind) {
            case 0:
                str.getClass();
                Log.d("AdManager", "激励广告播放结束");
                return;
            default:
                str.getClass();
                Log.d("AdManager", "激励广告播放结束");
                return;
        }
    }

    @Override
    public final void onAdLoaded() {
        switch (this.kind) {
            case 0:
                Log.d("AdManager", "激励广告加载成功");
                return;
            default:
                Log.d("AdManager", "激励广告加载成功");
                return;
        }
    }

    @Override
    public final void onAdLoadFailed(String str, String str2) {
        switch (this.kind) {
            case 0:
                // There are no null checks here; a null code or message is printed as the text
                // null.
                Log.e("AdManager", "激励广告加载失败：" + str + ", " + str2);
                Toast.makeText(this.activity, "广告加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
                return;
            default:
                Log.e("AdManager", "激励广告加载失败：" + str + ", " + str2);
                Toast.makeText(this.activity, "广告加载失败，请稍后再试", 0).show();
                return;
        }
    }

    @Override
    public final void onRewardPlayFailed(String str, String str2, String str3) {
        switch (this.kind) {
            case 0:
                // Only the first and third arguments are null-checked; the second is merely
                // logged.
                str.getClass();
                str3.getClass();
                Log.e("AdManager", "激励广告播放失败：" + str2 + ", " + str3);
                Toast.makeText(this.activity, "广告播放失败，请稍后再试", 0).show();
                return;
            default:
                str.getClass();
                str3.getClass();
                Log.e("AdManager", "激励广告播放失败：" + str2 + ", " + str3);
                Toast.makeText(this.activity, "广告播放失败，请稍后再试", 0).show();
                return;
        }
    }

    @Override
    public final void onRewardEarned(String str) {
        switch (this.kind) {
            case 0:
                str.getClass();
                Log.d("AdManager", "激励广告奖励已发放");
                // Set before the close callback so that onAdClosed can tell a fully watched ad
                // from one dismissed early.
                this.rewardState.rewardAdPending = true;
                return;
            default:
                str.getClass();
                Log.d("AdManager", "激励广告奖励已发放");
                this.rewardState.rewardAdPending = true;
                return;
        }
    }

    @Override
    public final void onAdClosed(String str) {
        switch (this.kind) {
            case 0:
                str.getClass();
                Log.d("AdManager", "激励广告关闭");
                AdManagerImpl rewardState = this.rewardState;
                // A false flag, as when the ad is closed without onRewardEarned ever firing, skips
                // the reward and shows the long toast instead.
                if (rewardState.rewardAdPending) {
                    this.onRewarded.invoke();
                } else {
                    Toast.makeText(this.activity, "需要完整观看激励视频才能收听", Toast.LENGTH_LONG).show();
                }
                return;
            default:
                str.getClass();
                Log.d("AdManager", "激励广告关闭");
                AdManagerImpl rewardState2 = this.rewardState;
                if (rewardState2.rewardAdPending) {
                    this.onRewarded.invoke();
                } else {
                    Toast.makeText(this.activity, "需要完整观看激励视频才能收听", 1).show();
                }
                return;
        }
    }
}
