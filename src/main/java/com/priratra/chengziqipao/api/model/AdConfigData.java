/*
 * A plain Gson model that is filled by reflection through field names. Any key missing from the
 * JSON leaves its field at the default: 0, false or null. Only some fields have setters, which
 * lets callers patch a parsed config. The rest can be set only by Gson.
 */
package com.priratra.chengziqipao.api.model;

import java.util.List;

/**
 * Pre-ad configuration, read with Gson from the "data" object of the ad-config response and from
 * assets/ad_config_local.json. statusType: 0 fallback, 1 normal, 2 built-in, 3 external pre-ad.
 */
public class AdConfigData {
    private int statusType;
    private int numberOfAds;
    private String imageOfAds;
    /**
     * Null when the JSON has no imageJson array, not an empty list.
     */
    private List<String> imageJson;
    private String openScreenImage;
    private String titleOfAds;
    /**
     * Null when absent, so a reader must check for null before picking a word.
     */
    private List<String> popupWords;
    /**
     * 0 when the key is missing.
     */
    private int buttonCooldown;
    private int combineInterstitial;
    /**
     * The getter is named getIsFallback, but Gson matches the JSON key "isFallback" to this field
     * name, not to the getter.
     */
    private boolean isFallback;
    /**
     * May be null or hold fewer than two entries, so index 0 and index 1 both need a bounds check.
     */
    private List<ButtonSetting> buttonSettings;

    public int getStatusType() {
        return statusType;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    public int getNumberOfAds() {
        return numberOfAds;
    }

    public String getImageOfAds() {
        return imageOfAds;
    }

    public void setImageOfAds(String imageOfAds) {
        this.imageOfAds = imageOfAds;
    }

    public List<String> getImageJson() {
        return imageJson;
    }

    public void setImageJson(List<String> imageJson) {
        this.imageJson = imageJson;
    }

    public String getOpenScreenImage() {
        return openScreenImage;
    }

    public void setOpenScreenImage(String openScreenImage) {
        this.openScreenImage = openScreenImage;
    }

    public String getTitleOfAds() {
        return titleOfAds;
    }

    public List<String> getPopupWords() {
        return popupWords;
    }

    /** In seconds. */
    public int getButtonCooldown() {
        return buttonCooldown;
    }

    /** 1 = combine interstitials, 0 = don't. */
    public int getCombineInterstitial() {
        return combineInterstitial;
    }

    public boolean getIsFallback() {
        return isFallback;
    }

    /** Index 0 is the built-in mode button, index 1 the external mode button. */
    public List<ButtonSetting> getButtonSettings() {
        return buttonSettings;
    }

    public void setButtonSettings(List<ButtonSetting> buttonSettings) {
        this.buttonSettings = buttonSettings;
    }

    public static class ButtonSetting {
        /** 1 = enabled. */
        private int enabled;
        private String button1Text;

        public int getEnabled() {
            return enabled;
        }

        public String getButton1Text() {
            return button1Text;
        }
    }
}
