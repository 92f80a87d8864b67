/*
 * Holds the app's ad settings in static state: a server-sent AdConfigData, a local one read from
 * the bundled asset, the per-user ad config, and public on/off flags for each ad type. Each getter
 * tries the server config first, then the local config, then a hard-coded default.
 * updateFromServer merges an incoming config with the previous one before storing it. The per-type
 * flags keep their initial values until a user config arrives; from then on, updateUserAdConfig
 * recomputes them from the user config and the welfare values. loadLocalConfig should run early so
 * the local fallbacks exist before any getter is called.
 */
package com.priratra.chengziqipao;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.priratra.chengziqipao.api.model.AdConfigData;

import java.util.List;

import unnamed.InterstitialPositionManager;

/**
 * 广告配置类 - 管理广告相关配置
 */
public class AdConfig {

    private static final String TAG = "AdConfig";

    // 广告开关（默认全部开启，等待服务器配置）
    public static boolean ENABLE_ADS = true;
    /**
     * Each isXxxAdsEnabled check ANDs one of these flags with ENABLE_ADS, so turning off
     * ENABLE_ADS turns off every type. Once a user config is set, updateUserAdConfig overwrites
     * these per-type flags.
     */
    public static boolean ENABLE_BANNER_ADS = true;
    public static boolean ENABLE_INTERSTITIAL_ADS = true;
    public static boolean ENABLE_REWARD_VIDEO_ADS = true;
    public static boolean ENABLE_NATIVE_ADS = true;
    /**
     * Splash starts off here, but resetToDefault sets it to true, so the state after a reset is
     * not the same as the state at startup.
     */
    public static boolean ENABLE_SPLASH_ADS = false;

    // 服务器配置缓存
    private static AdConfigData serverConfig;

    // 本地配置缓存
    private static AdConfigData localConfig;

    // 当前用户级别广告配置
    private static SystemInfoResponse.UserAdConfig currentUserAdConfig;

    // 福利类型广告开关（-1=未加载, 0=关闭广告, 1=开启广告）
    // 默认 -1：不叠加福利配置，只看系统配置
    private static int welfareSplashAdValue = -1;
    /**
     * -1 means the welfare value is ignored for that type. Any other value is read as a switch: 0
     * is off, and every non-zero value counts as on.
     */
    private static int welfareRewardAdValue = -1;
    private static int welfareBannerAdValue = -1;
    private static int welfareFeedAdValue = -1;
    private static int welfareInterstitialAdValue = -1;

    // 服务器广告配置是否已就绪
    private static volatile boolean sServerAdConfigReady = false;

    /**
     * 标记服务器广告配置已就绪
     */
    public static void markServerAdConfigReady() {
        // Only this method sets the flag, and resetToDefault does not clear it, so it stays true
        // for the rest of the process.
        sServerAdConfigReady = true;
    }

    /**
     * 获取服务器广告配置状态
     */
    public static boolean isServerAdConfigReady() {
        return sServerAdConfigReady;
    }

    /**
     * 获取服务器状态类型
     * 返回 statusType 字段的值
     *
     * @return 状态类型，默认返回 3
     */
    public static int getServerStatusType() {
        // When a server config exists its statusType is returned even if it is 0. updateFromServer
        // only replaces a 0 with a previous non-zero value, and only when one exists.
        if (serverConfig != null) {
            android.util.Log.i(TAG, "🔍 使用服务器配置 statusType: " + serverConfig.getStatusType());
            return serverConfig.getStatusType();
        }
        if (localConfig != null) {
            android.util.Log.i(TAG, "🔍 使用本地配置 statusType: " + localConfig.getStatusType());
            return localConfig.getStatusType();
        }
        android.util.Log.i(TAG, "🔍 使用默认 statusType: 3");
        return 3;
    }

    /**
     * 检查是否有服务器配置
     */
    public static boolean hasServerConfig() {
        return serverConfig != null;
    }

    /**
     * 获取服务器配置
     */
    public static AdConfigData getServerConfig() {
        return serverConfig;
    }

    /**
     * 获取服务器图片JSON列表
     */
    public static List<String> getServerImageJson() {
        // 优先从服务器配置获取
        if (serverConfig != null && serverConfig.getImageJson() != null
                && !serverConfig.getImageJson().isEmpty()) {
            // The server list wins only when it is non-empty; an empty server list falls through
            // to the local list.
            return serverConfig.getImageJson();
        }
        // 其次从本地配置获取
        if (localConfig != null && localConfig.getImageJson() != null && !localConfig.getImageJson().isEmpty()) {
            return localConfig.getImageJson();
        }
        return null;
    }

    /**
     * 根据广告播放次数获取对应的背景图片 URL
     *
     * @param adCount 当前广告播放次数（从0开始）
     * @return 对应的图片 URL，如果数组为空或取到的项为空则返回 imageOfAds
     */
    public static String getImageOfAdsByAdCount(int adCount) {
        List<String> imageJson = getServerImageJson();
        // 如果 imageJson 有有效数据，按索引取
        if (imageJson != null && !imageJson.isEmpty()) {
            // 线性索引：广告播放次数 >= 数组长度时，使用最后一个图片
            int index = Math.min(adCount, imageJson.size() - 1);
            String imageUrl = imageJson.get(index);
            // If the chosen entry is blank, no other entry is tried; the method goes straight to
            // the imageOfAds fallback.
            if (!TextUtils.isEmpty(imageUrl)) {
                String trimmedUrl = imageUrl.trim();
                Log.d(TAG, "根据广告次数选择背景图片: adCount=" + adCount + ", index=" + index + ", url=" + trimmedUrl);
                return trimmedUrl;
            }
        }
        // imageJson 为空或无效时，回退到使用 imageOfAds
        Log.d(TAG, "imageJson为空或无效，回退到使用 imageOfAds");
        // May still return null when neither config has a usable image.
        return getServerImageOfAds();
    }

    /**
     * 获取弹窗提示文字列表
     *
     * @return 提示文字列表（可为null）
     */
    public static List<String> getPopupWords() {
        // 优先从服务器配置获取
        if (serverConfig != null && serverConfig.getPopupWords() != null && !serverConfig.getPopupWords().isEmpty()) {
            Log.d(TAG, "从服务器配置获取弹窗提示文字: " + serverConfig.getPopupWords());
            return serverConfig.getPopupWords();
        }
        // 其次从本地配置获取
        if (localConfig != null && localConfig.getPopupWords() != null && !localConfig.getPopupWords().isEmpty()) {
            Log.d(TAG, "从本地配置获取弹窗提示文字: " + localConfig.getPopupWords());
            return localConfig.getPopupWords();
        }
        Log.d(TAG, "未找到弹窗提示文字配置");
        return null;
    }

    /**
     * 获取服务器背景图片 URL
     */
    public static String getServerImageOfAds() {
        // 优先从服务器配置获取
        if (serverConfig != null) {
            // On the server side only imageOfAds is checked. The openScreenImage fallback below is
            // taken only from the local config.
            String imageOfAds = serverConfig.getImageOfAds();
            if (!TextUtils.isEmpty(imageOfAds)) {
                return imageOfAds;
            }
        }
        // 其次从本地配置获取（ad_config_local.json 中的 imageOfAds 或 openScreenImage）
        if (localConfig != null) {
            String imageOfAds = localConfig.getImageOfAds();
            if (!TextUtils.isEmpty(imageOfAds)) {
                return imageOfAds;
            }
            // 如果 imageOfAds 为空，尝试使用 openScreenImage
            String openScreenImage = localConfig.getOpenScreenImage();
            if (!TextUtils.isEmpty(openScreenImage)) {
                return openScreenImage;
            }
        }
        return null;
    }

    /**
     * 获取服务器标题文字
     */
    public static String getServerTitleOfAds() {
        // 优先从服务器配置获取
        if (serverConfig != null && !TextUtils.isEmpty(serverConfig.getTitleOfAds())) {
            return serverConfig.getTitleOfAds();
        }
        // 其次从本地配置获取
        if (localConfig != null && !TextUtils.isEmpty(localConfig.getTitleOfAds())) {
            return localConfig.getTitleOfAds();
        }
        return null;
    }

    /**
     * 获取服务器广告次数配置
     */
    public static int getServerNumberOfAds() {
        // 优先从服务器配置获取
        if (serverConfig != null) {
            // A loaded server config is returned as is, even if its count is 0. The default of 3
            // applies only when neither config is loaded; the same pattern holds for
            // combineInterstitial and buttonCooldown below.
            return serverConfig.getNumberOfAds();
        }
        // 其次从本地配置获取
        if (localConfig != null) {
            return localConfig.getNumberOfAds();
        }
        return 3; // 默认值
    }

    /**
     * 获取服务器是否合并插屏配置
     * 
     * @return 1=合并，0=不合并，默认返回1（合并）
     */
    public static int getServerCombineInterstitial() {
        // 优先从服务器配置获取
        if (serverConfig != null) {
            return serverConfig.getCombineInterstitial();
        }
        // 其次从本地配置获取
        if (localConfig != null) {
            return localConfig.getCombineInterstitial();
        }
        return 1; // 默认合并
    }

    /**
     * 获取服务器开屏页图片 URL
     */
    public static String getServerOpenScreenImage() {
        // 优先从服务器配置获取
        if (serverConfig != null) {
            // The server value is returned even when it is null or empty, so a loaded server
            // config hides the local openScreenImage in this getter.
            return serverConfig.getOpenScreenImage();
        }
        // 其次从本地配置获取
        if (localConfig != null) {
            return localConfig.getOpenScreenImage();
        }
        return null;
    }

    /**
     * 获取服务器按钮防连点间隔
     */
    public static int getServerButtonCooldown() {
        // 优先从服务器配置获取
        if (serverConfig != null) {
            return serverConfig.getButtonCooldown();
        }
        // 其次从本地配置获取
        if (localConfig != null) {
            return localConfig.getButtonCooldown();
        }
        return 0; // 默认 0
    }

    /**
     * 获取主页内置模式按钮文字
     * 从服务器buttonSettings[0].button1Text读取
     * 
     * @return 按钮文字，默认返回"看广告"
     */
    public static String getBuiltInModeButtonText() {
        // 优先从服务器配置获取
        if (serverConfig != null && serverConfig.getButtonSettings() != null 
                && !serverConfig.getButtonSettings().isEmpty()) {
            // A server entry must have enabled == 1 to supply its text, so a disabled server entry
            // falls through to the local text. The local entry's enabled field is not checked.
            AdConfigData.ButtonSetting firstButton = serverConfig.getButtonSettings().get(0);
            if (firstButton != null && firstButton.getEnabled() == 1) {
                String buttonText = firstButton.getButton1Text();
                if (buttonText != null && !buttonText.isEmpty()) {
                    Log.d(TAG, "从下标 0 找到内置模式按钮文本：" + buttonText);
                    return buttonText;
                }
            }
        }
        // 其次从本地配置获取
        if (localConfig != null && localConfig.getButtonSettings() != null 
                && !localConfig.getButtonSettings().isEmpty()) {
            AdConfigData.ButtonSetting firstButton = localConfig.getButtonSettings().get(0);
            if (firstButton != null) {
                String buttonText = firstButton.getButton1Text();
                if (buttonText != null && !buttonText.isEmpty()) {
                    Log.d(TAG, "从本地配置下标 0 找到内置模式按钮文本：" + buttonText);
                    return buttonText;
                }
            }
        }
        // 默认值
        Log.d(TAG, "未找到下标 0 的配置，返回默认值：看广告");
        return "看广告";
    }

    /**
     * 获取主页外置模式按钮文字
     * 从服务器buttonSettings[1].button1Text读取
     * 
     * @return 按钮文字，默认返回"看广告"
     */
    public static String getExternalModeButtonText() {
        // 优先从服务器配置获取
        if (serverConfig != null && serverConfig.getButtonSettings() != null 
                && serverConfig.getButtonSettings().size() > 1) {
            // Same rules as the built-in text, but for the second entry, which needs at least 2
            // entries in the list.
            AdConfigData.ButtonSetting secondButton = serverConfig.getButtonSettings().get(1);
            if (secondButton != null && secondButton.getEnabled() == 1) {
                String buttonText = secondButton.getButton1Text();
                if (buttonText != null && !buttonText.isEmpty()) {
                    Log.d(TAG, "从下标 1 找到外置模式按钮文本：" + buttonText);
                    return buttonText;
                }
            }
        }
        // 其次从本地配置获取
        if (localConfig != null && localConfig.getButtonSettings() != null 
                && localConfig.getButtonSettings().size() > 1) {
            AdConfigData.ButtonSetting secondButton = localConfig.getButtonSettings().get(1);
            if (secondButton != null) {
                String buttonText = secondButton.getButton1Text();
                if (buttonText != null && !buttonText.isEmpty()) {
                    Log.d(TAG, "从本地配置下标 1 找到外置模式按钮文本：" + buttonText);
                    return buttonText;
                }
            }
        }
        // 默认值
        Log.d(TAG, "未找到下标 1 的配置，返回默认值：看广告");
        return "看广告";
    }

    /**
     * 检查外置模式按钮是否启用
     * 从服务器buttonSettings[1].enabled读取
     * 
     * @return 是否启用外置模式按钮，默认返回false
     */
    public static boolean isExternalModeButtonEnabled() {
        // 优先从服务器配置获取
        try {
            // Once the server list has at least 2 entries, the server alone decides the result; a
            // disabled server entry returns false without looking at the local config. An
            // exception here is logged and control falls through to the local check.
            if (serverConfig != null && serverConfig.getButtonSettings() != null 
                    && serverConfig.getButtonSettings().size() > 1) {
                AdConfigData.ButtonSetting secondButton = serverConfig.getButtonSettings().get(1);
                boolean enabled = secondButton != null && secondButton.getEnabled() == 1;
                Log.d(TAG, "外置模式按钮：服务端 buttonSettings[1].enabled=" +
                    (secondButton != null ? secondButton.getEnabled() : -1) + " → " + enabled);
                return enabled;
            }
        } catch (Exception e) {
            Log.e(TAG, "检查外置模式按钮启用状态异常", e);
        }
        // 其次从本地配置获取
        try {
            if (localConfig != null && localConfig.getButtonSettings() != null 
                    && localConfig.getButtonSettings().size() > 1) {
                AdConfigData.ButtonSetting secondButton = localConfig.getButtonSettings().get(1);
                boolean enabled = secondButton != null && secondButton.getEnabled() == 1;
                Log.d(TAG, "外置模式按钮：服务端无下标 1，回退本地 enabled=" +
                    (secondButton != null ? secondButton.getEnabled() : -1) + " → " + enabled);
                return enabled;
            }
        } catch (Exception e) {
            Log.e(TAG, "检查本地外置模式按钮启用状态异常", e);
        }
        // 默认值：服务端/本地均无 buttonSettings[1] → 返回 false
        Log.d(TAG, "外置模式按钮未启用：服务端/本地均无 buttonSettings[1]");
        return false;
    }

    /**
     * 是否启用全局定时插屏
     */
    public static boolean isGlobalInterstitialEnabled() {
        // True if either the switch is 1 or the interval is positive, so switch 0 with interval 30
        // gives true. ENABLE_INTERSTITIAL_ADS looks only at the switch, so the two answers can
        // differ.
        boolean enabled = false;
        if (currentUserAdConfig != null) {
            int globalInterstitialAd = currentUserAdConfig.getGlobalInterstitialAd();
            int globalInterstitialInterval = currentUserAdConfig.getGlobalInterstitialInterval();
            // 全局开关开启或者间隔大于0即视为有效
            enabled = (globalInterstitialAd == 1) || (globalInterstitialInterval > 0);
            Log.d(TAG, "检查全局定时插屏状态：globalInterstitialAd=" + globalInterstitialAd + ", globalInterstitialInterval=" + globalInterstitialInterval + ", enabled=" + enabled);
        }
        return enabled;
    }

    /**
     * 全局定时插屏切换间隔（秒）
     */
    public static int getGlobalInterstitialInterval() {
        if (currentUserAdConfig != null) {
            int interval = currentUserAdConfig.getGlobalInterstitialInterval();
            Log.d(TAG, "获取全局定时插屏间隔：" + interval + "秒");
            // Negative intervals are clamped to 0, so callers only ever get a value of 0 or more.
            return interval > 0 ? interval : 0;
        }
        return 0;
    }

    /**
     * 是否启用广告
     */
    public static boolean isAdsEnabled() {
        return ENABLE_ADS;
    }

    /**
     * 是否启用Banner广告
     */
    public static boolean isBannerAdsEnabled() {
        return ENABLE_ADS && ENABLE_BANNER_ADS;
    }

    /**
     * 是否启用插屏广告
     */
    public static boolean isInterstitialAdsEnabled() {
        return ENABLE_ADS && ENABLE_INTERSTITIAL_ADS;
    }

    /**
     * 是否启用激励视频广告
     */
    public static boolean isRewardVideoAdsEnabled() {
        return ENABLE_ADS && ENABLE_REWARD_VIDEO_ADS;
    }

    /**
     * 是否启用信息流广告
     */
    public static boolean isNativeAdsEnabled() {
        return ENABLE_ADS && ENABLE_NATIVE_ADS;
    }

    /**
     * 是否启用开屏广告
     */
    public static boolean isSplashAdsEnabled() {
        return ENABLE_ADS && ENABLE_SPLASH_ADS;
    }

    /**
     * 是否启用合并插屏广告
     */
    public static boolean isCombineInterstitialEnabled() {
        // With no config loaded, the default 1 makes this true.
        return getServerCombineInterstitial() == 1;
    }

    /**
     * 检查是否有用户级别配置
     */
    public static boolean hasUserAdConfig() {
        return currentUserAdConfig != null;
    }

    /**
     * 获取当前用户级别配置
     */
    public static SystemInfoResponse.UserAdConfig getCurrentUserAdConfig() {
        return currentUserAdConfig;
    }

    /**
     * 设置全局配置（从服务器获取的配置）
     */
    public static void updateFromServer(AdConfigData config) {
        // A null config is ignored, so the previous server config and flags stay in place.
        if (config == null) {
            return;
        }

        // 【保护服务器 statusType】
        // 当服务器返回的 statusType 为 0（未设置）时，保留原有的 statusType
        if (config.getStatusType() == 0 && serverConfig != null && serverConfig.getStatusType() != 0) {
            // Mutates the incoming object. For example, previous statusType 2 and incoming 0 leave
            // the stored config with 2.
            config.setStatusType(serverConfig.getStatusType());
        }

        // 【广告配置安全保留】当新配置无有效背景图时，保留已有配置
        boolean newConfigHasNoAds = config.getStatusType() == 0 || TextUtils.isEmpty(config.getImageOfAds());
        if (newConfigHasNoAds && serverConfig != null && !TextUtils.isEmpty(serverConfig.getImageOfAds())) {
            config.setImageOfAds(serverConfig.getImageOfAds());
            if (TextUtils.isEmpty(config.getOpenScreenImage()) && !TextUtils.isEmpty(serverConfig.getOpenScreenImage())) {
                config.setOpenScreenImage(serverConfig.getOpenScreenImage());
            }
            if ((config.getImageJson() == null || config.getImageJson().isEmpty()) && serverConfig.getImageJson() != null && !serverConfig.getImageJson().isEmpty()) {
                config.setImageJson(serverConfig.getImageJson());
            }
            Log.i(TAG, ">>> 保留服务端背景图，未被本地预填充覆盖: " + serverConfig.getImageOfAds());
        }
        // 【按钮配置安全保留】当新配置无按钮配置时，保留已有按钮配置
        boolean newConfigHasNoButtons = config.getButtonSettings() == null || config.getButtonSettings().isEmpty();
        // An incoming config with no button list keeps the previous list, so index 0 and 1 lookups
        // keep working across such updates.
        if (newConfigHasNoButtons && serverConfig != null && serverConfig.getButtonSettings() != null && !serverConfig.getButtonSettings().isEmpty()) {
            config.setButtonSettings(serverConfig.getButtonSettings());
            Log.i(TAG, ">>> 保留服务端 buttonSettings，未被无按钮配置的下发覆盖");
        }
        // Replaces the previous config after the merge. The user-level flags are then recomputed
        // below, but only if a user config is already set.
        serverConfig = config;
        // statusType 为 0 视为 fallback
        boolean isFallback = (config.getStatusType() == 0);
        Log.i(TAG, ">>> 收到服务器配置，statusType: " + config.getStatusType());

        // 当 statusType 为 0（fallback 配置）时，不覆盖全局开关
        if (config.getStatusType() != 0) {
            // Inside this branch isFallback is always false, so ENABLE_ADS becomes true. A
            // statusType of 0 leaves ENABLE_ADS at whatever value it had.
            ENABLE_ADS = !isFallback; // 有配置时开启广告
        }

        // 更新用户级别配置同步
        updateUserAdConfig();
    }

    /**
     * 更新当前用户级别配置
     */
    public static void setCurrentUserAdConfig(SystemInfoResponse.UserAdConfig userAdConfig) {
        // A null argument is ignored, so the previous user config and flags remain.
        if (userAdConfig == null) {
            return;
        }
        currentUserAdConfig = userAdConfig;

        // 同步配置
        updateUserAdConfig();

        // Both managers are notified only after the flags have been recomputed from the new user
        // config.
        InterstitialPositionManager.getInstance().setUserAdConfig(userAdConfig);

        // 刷新页面插屏配置
        InterstitialAdManager.getInstance().refreshPageInterstitialConfig();
    }

    // ==================== 福利配置设置方法 ====================

    /**
     * 设置福利开屏广告配置
     * 
     * @param value -1=未加载, 0=关闭广告, 1=开启广告
     */
    public static void setWelfareSplashAdValue(int value) {
        // The value is stored even with no user config. It then takes effect the next time
        // updateUserAdConfig runs, from setCurrentUserAdConfig or updateFromServer.
        welfareSplashAdValue = value;
        Log.i(TAG, ">>> 设置福利配置 Splash 值: " + value);
        if (currentUserAdConfig != null) {
            updateUserAdConfig();
        }
    }

    /**
     * 设置福利激励视频配置
     * 
     * @param value -1=未加载, 0=关闭广告, 1=开启广告
     */
    public static void setWelfareRewardAdValue(int value) {
        welfareRewardAdValue = value;
        Log.i(TAG, ">>> 设置福利配置 Reward 值: " + value);
        if (currentUserAdConfig != null) {
            updateUserAdConfig();
        }
    }

    /**
     * 设置福利横幅广告配置
     * 
     * @param value -1=未加载, 0=关闭广告, 1=开启广告
     */
    public static void setWelfareBannerAdValue(int value) {
        welfareBannerAdValue = value;
        Log.i(TAG, ">>> 设置福利配置 Banner 值: " + value);
        if (currentUserAdConfig != null) {
            updateUserAdConfig();
        }
    }

    /**
     * 设置福利信息流广告配置
     * 
     * @param value -1=未加载, 0=关闭广告, 1=开启广告
     */
    public static void setWelfareFeedAdValue(int value) {
        welfareFeedAdValue = value;
        Log.i(TAG, ">>> 设置福利配置 Feed 值: " + value);
        if (currentUserAdConfig != null) {
            updateUserAdConfig();
        }
    }

    /**
     * 设置福利插屏广告配置
     * 
     * @param value -1=未加载, 0=关闭广告, 1=开启广告
     */
    public static void setWelfareInterAdValue(int value) {
        welfareInterstitialAdValue = value;
        Log.i(TAG, ">>> 设置福利配置 Interstitial 值: " + value);
        if (currentUserAdConfig != null) {
            updateUserAdConfig();
        }
    }

    /**
     * 更新用户级别配置（福利 × 系统级别 双重控制）
     * 逻辑：福利为-1时则无视福利设置 / 否则需要福利和系统均不为0才有效
     */
    private static void updateUserAdConfig() {
        // With no user config the per-type flags are left untouched, including any earlier values.
        if (currentUserAdConfig == null) {
            return;
        }

        // Rewarded: 系统级别 × 福利类型
        int systemReward = currentUserAdConfig.getRewardAd();
        // Worked cases: system 1 and welfare -1 give on; system 1 and welfare 0 give off; system 0
        // and welfare 1 give off; system 2 and welfare 1 give on, because only 0 counts as off.
        int welfareReward = welfareRewardAdValue;
        if (welfareReward == -1) {
            // 未加载福利配置：只看系统配置
            ENABLE_REWARD_VIDEO_ADS = (systemReward != 0);
        } else {
            // 福利有明确配置：系统 × 福利 双重控制
            boolean res1 = (welfareReward != 0);
            boolean res2 = (systemReward != 0);
            ENABLE_REWARD_VIDEO_ADS = (res1 && res2);
            Log.i(TAG, ">>> Reward: 福利=" + res1 + ", 系统=" + res2 + ", 最终=" + ENABLE_REWARD_VIDEO_ADS);
        }

        // Splash: 系统级别 × 福利类型
        int systemSplash = currentUserAdConfig.getSplashAd();
        int welfareSplash = welfareSplashAdValue;
        if (welfareSplash == -1) {
            // 未加载福利配置：只看系统配置
            ENABLE_SPLASH_ADS = (systemSplash != 0);
        } else {
            // 福利有明确配置：系统 × 福利 双重控制
            boolean res1 = (welfareSplash != 0);
            boolean res2 = (systemSplash != 0);
            ENABLE_SPLASH_ADS = (res1 && res2);
            Log.i(TAG, ">>> Splash: 福利=" + res1 + ", 系统=" + res2 + ", 最终=" + ENABLE_SPLASH_ADS);
        }

        // Banner: 系统级别 × 福利类型
        int systemBanner = currentUserAdConfig.getBannerAd();
        int welfareBanner = welfareBannerAdValue;
        if (welfareBanner == -1) {
            // 未加载福利配置：只看系统配置
            ENABLE_BANNER_ADS = (systemBanner != 0);
        } else {
            // 福利有明确配置：系统 × 福利 双重控制
            boolean res1 = (welfareBanner != 0);
            boolean res2 = (systemBanner != 0);
            ENABLE_BANNER_ADS = (res1 && res2);
            Log.i(TAG, ">>> Banner: 福利=" + res1 + ", 系统=" + res2 + ", 最终=" + ENABLE_BANNER_ADS);
        }

        // Native (Feed): 系统级别 × 福利类型
        int systemFeed = currentUserAdConfig.getFeedAd();
        int welfareFeed = welfareFeedAdValue;
        if (welfareFeed == -1) {
            // 未加载福利配置：只看系统配置
            ENABLE_NATIVE_ADS = (systemFeed != 0);
        } else {
            // 福利有明确配置：系统 × 福利 双重控制
            boolean res1 = (welfareFeed != 0);
            boolean res2 = (systemFeed != 0);
            ENABLE_NATIVE_ADS = (res1 && res2);
            Log.i(TAG, ">>> Feed: 福利=" + res1 + ", 系统=" + res2 + ", 最终=" + ENABLE_NATIVE_ADS);
        }

        // Interstitial/Page Show Ads: 系统级别 × 福利类型
        int systemInter = currentUserAdConfig.getGlobalInterstitialAd();
        // The interstitial flag uses only the global interstitial switch, not the interval that
        // isGlobalInterstitialEnabled also accepts.
        int welfareInter = welfareInterstitialAdValue;
        if (welfareInter == -1) {
            // 未加载福利配置：只看系统配置
            ENABLE_INTERSTITIAL_ADS = (systemInter != 0);
        } else {
            // 福利有明确配置：系统 × 福利 双重控制
            boolean res1 = (welfareInter != 0);
            boolean res2 = (systemInter != 0);
            ENABLE_INTERSTITIAL_ADS = (res1 && res2);
            Log.i(TAG, ">>> Interstitial: 福利=" + res1 + ", 系统=" + res2 + ", 最终=" + ENABLE_INTERSTITIAL_ADS);
        }

        Log.i(TAG, ">>> 用户级别配置同步完成");
    }

    /**
     * 重置为默认配置
     */
    public static void resetToDefault() {
        // localConfig is not cleared, so after a reset the getters still fall back to the bundled
        // values; the server-ready flag is not cleared either.
        serverConfig = null;
        currentUserAdConfig = null;
        ENABLE_ADS = true;
        ENABLE_BANNER_ADS = true;
        ENABLE_INTERSTITIAL_ADS = true;
        ENABLE_REWARD_VIDEO_ADS = true;
        ENABLE_NATIVE_ADS = true;
        ENABLE_SPLASH_ADS = true;

        // 重置福利配置为未加载状态
        welfareSplashAdValue = -1;
        welfareRewardAdValue = -1;
        welfareBannerAdValue = -1;
        welfareFeedAdValue = -1;
        welfareInterstitialAdValue = -1;
    }

    /**
     * 从assets加载本地广告配置
     */
    public static void loadLocalConfig(android.content.Context context) {
        if (context == null) {
            Log.w(TAG, "Context 为空，无法加载本地配置");
            return;
        }

        try {
            // Reads a fixed asset name; a missing file is caught below and leaves localConfig
            // unchanged.
            java.io.InputStream inputStream = context.getAssets().open("ad_config_local.json");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();

            String json = new String(buffer, "UTF-8");
            // Gson returns null for empty input, and that null replaces any earlier localConfig. A
            // parse exception is caught below and leaves the earlier value in place.
            localConfig = new Gson().fromJson(json, AdConfigData.class);
            if (localConfig != null) {
                Log.i(TAG, "✅=== 本地配置加载成功 ===✅");
                Log.i(TAG, "📋 statusType: " + localConfig.getStatusType());
                Log.i(TAG, "📋 numberOfAds: " + localConfig.getNumberOfAds());
                Log.i(TAG, "📋 titleOfAds: " + localConfig.getTitleOfAds());
                Log.i(TAG, "📋 combineInterstitial: " + localConfig.getCombineInterstitial());
                Log.i(TAG, "📋 isFallback: " + localConfig.getIsFallback());
                Log.i(TAG, "==============================");
            } else {
                Log.w(TAG, "本地配置解析结果为空");
            }
        } catch (java.io.FileNotFoundException e) {
            Log.e(TAG, "本地配置文件未找到", e);
        } catch (Exception e) {
            Log.e(TAG, "加载本地配置失败", e);
        }
    }
}
