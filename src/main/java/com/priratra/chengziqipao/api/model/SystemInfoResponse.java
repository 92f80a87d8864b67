package com.priratra.chengziqipao.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * System info from {AudioApi}/api/system/info, read with Gson: the ad SDK app id/key and the
 * placement ids per ad type (name to id). UserAdConfig is the user-level ad switch set that the
 * ad-config response carries as "userAdConfig".
 */
public class SystemInfoResponse {
    @SerializedName("app_id")
    private String appId;
    @SerializedName("app_key")
    private String appKey;
    @SerializedName("rewarded_video")
    private Map<String, String> rewardedVideo;
    private Map<String, String> interstitial;
    private Map<String, String> banner;
    private Map<String, String> splash;

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public Map<String, String> getRewardedVideo() {
        return rewardedVideo;
    }

    public Map<String, String> getInterstitial() {
        return interstitial;
    }

    public Map<String, String> getBanner() {
        return banner;
    }

    public Map<String, String> getSplash() {
        return splash;
    }

    /** Switches are 1 = on, 0 = off; intervals are in seconds. */
    public static class UserAdConfig {
        private int globalInterstitialAd;
        private int globalInterstitialInterval;
        private int rewardAd;
        private int splashAd;
        private int bannerAd;
        private int feedAd;
        private int pageInterstitialAd;
        private int pageInterstitialInterval;
        private List<InterstitialPosition> interstitialPositions;

        public int getGlobalInterstitialAd() {
            return globalInterstitialAd;
        }

        public int getGlobalInterstitialInterval() {
            return globalInterstitialInterval;
        }

        public int getRewardAd() {
            return rewardAd;
        }

        public int getSplashAd() {
            return splashAd;
        }

        public int getBannerAd() {
            return bannerAd;
        }

        public int getFeedAd() {
            return feedAd;
        }

        public int getPageInterstitialAd() {
            return pageInterstitialAd;
        }

        public int getPageInterstitialInterval() {
            return pageInterstitialInterval;
        }

        public List<InterstitialPosition> getInterstitialPositions() {
            return interstitialPositions;
        }
    }

    /** One interstitial position of UserAdConfig: a page code or event name, enabled = 1 when on. */
    public static class InterstitialPosition {
        private String positionCode;
        private int enabled;

        public String getPositionCode() {
            return positionCode;
        }

        public int getEnabled() {
            return enabled;
        }

        @Override
        public String toString() {
            return "InterstitialPosition{positionCode=" + positionCode + ", enabled=" + enabled + "}";
        }
    }
}
