/*
 * Reads the channel and sub-channel ids from string resources and picks the matching welfare
 * entry, preferring a top-level "data" object. That entry is written into three SharedPreferences
 * files in a fixed order: API bases, then tab visibility, then the ad switches. The same switch
 * values are then pushed into AdConfig's static setters. Every exit that writes nothing to
 * AdConfig calls runWelfareAdSwitchFallback instead: no match, any exception, or a failed fetch.
 */
package com.priratra.chengziqipao;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.priratra.chengziqipao.utils.Tools;

import org.json.JSONObject;

/**
 * Callback of MyApplication's remote welfare.json fetch. On success the entry for this channel is
 * cached the way prepopulateWelfareConfigFromLocal caches the local one (welfare_config_cache,
 * welfare_webview_config), its ad switches are cached in welfare_ad_config and applied to AdConfig.
 * On failure, or with no matching entry, MyApplication's fallback (cache, then local asset) applies.
 * Runs on an OkHttp thread.
 */
public final class Errors implements Tools.WelfareConfigCallback {
    private static final String TAG = "MyApplication";

    private final MyApplication application;

    public Errors(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(JSONObject config) {
        try {
            String channelStr = application.getString(R.string.channel);
            // An empty resource means channel 1. A non-numeric value throws NumberFormatException,
            // which the catch below turns into the fallback.
            int channelId = channelStr.isEmpty() ? 1 : Integer.parseInt(channelStr);
            String subChannelStr = application.getString(R.string.sub_channel_id);
            int subChannelId = subChannelStr.isEmpty() ? 1 : Integer.parseInt(subChannelStr);

            // The "data" object when present, otherwise the entry matching this channel.
            JSONObject matched = config.optJSONObject("data");
            // When "data" is present it is used as is, and channel matching is skipped entirely.
            if (matched == null) {
                matched = Tools.matchWelfareConfig(config, channelId, subChannelId);
            }
            if (matched == null) {
                Log.w(TAG, "远程 welfare.json 中未找到匹配配置");
                MyApplication.runWelfareAdSwitchFallback(application);
                return;
            }

            String audioApi = matched.optString("AudioApi", "").trim();
            String novelApi = matched.optString("NovelApi", "").trim();
            // maintab and wel_time are always overwritten, defaulting to 0 when the key is
            // missing. The API bases are written only when non-blank, so a blank remote value
            // keeps the previously cached URL.
            SharedPreferences.Editor cache = application
                    .getSharedPreferences("welfare_config_cache", Context.MODE_PRIVATE).edit()
                    .putInt("maintab", matched.optInt("maintab", 0))
                    .putInt("wel_time", matched.optInt("welTime", 0));
            if (!audioApi.isEmpty()) {
                cache.putString("AudioApi", audioApi);
            }
            if (!novelApi.isEmpty()) {
                cache.putString("NovelApi", novelApi);
            }
            cache.apply();

            // The comma-separated tab flags are stored without commas, e.g. "1,0,1,1" becomes
            // "1011". A missing key stores "1111".
            application.getSharedPreferences("welfare_webview_config", Context.MODE_PRIVATE).edit()
                    .putString("cached_tab_visibility", matched.optString("tab", "1111").replace(",", ""))
                    .apply();

            // Missing keys default to splash off (0) and every other ad type on (1).
            int splashAd = matched.optInt("splashAd", 0);
            int rewardAd = matched.optInt("rewardAd", 1);
            int bannerAd = matched.optInt("bannerAd", 1);
            int feedAd = matched.optInt("feedAd", 1);
            int interAd = matched.optInt("interAd", 1);
            application.getSharedPreferences("welfare_ad_config", Context.MODE_PRIVATE).edit()
                    .putInt("welfare_splash_ad", splashAd)
                    .putInt("welfare_reward_ad", rewardAd)
                    .putInt("welfare_banner_ad", bannerAd)
                    .putInt("welfare_feed_ad", feedAd)
                    .putInt("welfare_inter_ad", interAd)
                    .apply();

            Log.i(TAG, "远程 welfare.json 已缓存: AudioApi=" + audioApi + ", NovelApi=" + novelApi
                    + ", inter=" + interAd + ", feed=" + feedAd + ", banner=" + bannerAd
                    + ", reward=" + rewardAd + ", splash=" + splashAd);

            // AdConfig is updated only after all three caches have been written. A throw earlier
            // therefore leaves AdConfig to the fallback.
            AdConfig.setWelfareSplashAdValue(splashAd);
            AdConfig.setWelfareRewardAdValue(rewardAd);
            AdConfig.setWelfareBannerAdValue(bannerAd);
            AdConfig.setWelfareFeedAdValue(feedAd);
            AdConfig.setWelfareInterAdValue(interAd);
        } catch (Exception e) {
            Log.e(TAG, "处理远程 welfare.json 失败", e);
            MyApplication.runWelfareAdSwitchFallback(application);
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        Log.w(TAG, "拉取远程 welfare.json 失败: " + errorMsg);
        MyApplication.runWelfareAdSwitchFallback(application);
    }
}
