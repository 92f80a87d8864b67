/*
 * Routes the app's banner, interstitial and rewarded-video requests through the single shared
 * SdkHolder.adSdkManager. An initialize call stores the context. The one-argument form then
 * initializes the SDK, and the config form instead copies non-empty ids onto the SDK and preloads
 * a rewarded video. The banner and interstitial calls prefer an id already held by the SDK and
 * fall back to the first placement id from AdConfigHelper. Rewarded calls take the activity from
 * AppContextHolder rather than the stored context. They install a listener that receives this
 * instance as the reward callback, then ask the SDK to show, and report a false result with a
 * toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import com.priratra.chengziqipao.AdManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.priratra.chengziqipao.utils.AdTriggerPoint;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Ad facade over the shared SdkHolder.adSdkManager. Only the initialize methods set context, and the
 * banner and preload calls return early while it is still null.
 */
public final class AdManagerImpl implements AdManager {

    /**
     * Every showRewardedAd overload sets this to false before it installs the listener, and each
     * listener is given this instance.
     */
    public boolean rewardAdPending;
    /**
     * Holds whatever initialize was given. showInterstitialAd acts only when it is an Activity, so
     * an application context makes interstitials a silent no-op.
     */
    public Context context;
    @Override
    public int getButtonCooldown() {
        // Reads AppContextHolder.context, not the stored context, so it does not depend on
        // initialize. It yields 0 when that context is null, when the key is absent, or when the
        // lookup throws, for example if the value was stored as a different type.
        try {
            android.content.Context ctx = AppContextHolder.context;
            return ctx != null ? ctx.getSharedPreferences("ad_config_prefs", 0).getInt("button_cooldown", 0) : 0;
        } catch (Exception e) {
            return 0;
        }
    }
    @Override
    public void initialize(Object context) {
        // The cast throws ClassCastException for a non-Context argument, and it does so before the
        // SDK is touched.
        this.context = (Context) context;
        SdkHolder.adSdkManager.init(this.context);
        Log.d("AdManager", "广告管理器初始化完成");
    }

    @Override
    public void initialize(Object context, AdSdkConfig adConfig) {
        this.context = (Context) context;
        AdSdkManager sdk = SdkHolder.adSdkManager;
        String bannerId = adConfig.bannerAdId;
        String interstitialId = adConfig.interstitialAdId;
        String rewardedId = adConfig.rewardedAdId;
        // Each config id must be non-null. An empty one leaves the SDK's current id in place, so a
        // config with only a rewarded id keeps any banner or interstitial id set earlier.
        if (!bannerId.isEmpty()) {
            sdk.bannerAdId = bannerId;
            Log.i("TakuSDKMgr", "\u9354\u3126\u20ac\u4f7d\ue195\u7f03?Banner ID: ".concat(bannerId));
        }
        if (!interstitialId.isEmpty()) {
            sdk.interstitialAdId = interstitialId;
            Log.i("TakuSDKMgr", "\u9354\u3126\u20ac\u4f7d\ue195\u7f03?Interstitial ID: ".concat(interstitialId));
        }
        if (!rewardedId.isEmpty()) {
            sdk.rewardedAdId = rewardedId;
            Log.i("TakuSDKMgr", "\u9354\u3126\u20ac\u4f7d\ue195\u7f03?Rewarded Video ID: ".concat(rewardedId));
        }
        Log.d("AdManager", "广告管理器动态广告ID已设置");
        Context ctx = this.context;
        // The preload asks the SDK to resolve the reward id instead of using rewardedId directly.
        // It is the same sequence as preloadRewardAd.
        String id = sdk.getRewardAdId(ctx);
        if (id != null && !id.isEmpty()) {
            sdk.loadRewardedVideo(ctx, 2, id);
            Log.d("AdManager", "已预加载激励视频广告");
        }
    }

    @Override
    public void showBannerAd(Object anchorView) {
        if (context == null) return;
        ViewGroup anchor = (ViewGroup) anchorView;
        AdSdkManager sdk = SdkHolder.adSdkManager;
        String configId = sdk.bannerAdId;
        String adId;
        // An id stored on the SDK by initialize wins. Otherwise the id comes from the placement
        // map, and it is the empty string when the map is null or empty.
        if (configId != null && !configId.isEmpty()) {
            adId = sdk.bannerAdId;
        } else {
            // Banner ids are loaded once and cached
            if (AdConfigHelper.Companion.getBannerIds() == null) {
                AdConfigHelper.Companion.setBannerIds(AdConfigHelper.parsePlacementIds(context, "banner"));
            }
            LinkedHashMap<String, String> bannerIds = AdConfigHelper.Companion.getBannerIds();
            // A LinkedHashMap iterates in insertion order, so the first parsed placement is used.
            // For example, {"p1" to "idA", "p2" to "idB"} gives "idA".
            adId = (bannerIds == null || bannerIds.isEmpty()) ? "" : bannerIds.values().iterator().next();
        }
        sdk.createBannerView(context, adId, anchor, AdTriggerPoint.BANNER_READ_BOTTOM);
    }

    @Override
    public void showInterstitialAd() {
        // Only an Activity context passes this check.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity == null) return;
        AdSdkManager sdk = SdkHolder.adSdkManager;
        String configId = sdk.interstitialAdId;
        String adId;
        if (configId != null && !configId.isEmpty()) {
            adId = sdk.interstitialAdId;
        } else {
            // Unlike banner ids, these are fetched from AdConfigHelper on every call, and the
            // first value in the map's iteration order is taken.
            Map<String, String> interstitialIds = AdConfigHelper.getInterstitialIds(activity);
            adId = (interstitialIds == null || interstitialIds.isEmpty()) ? "" : interstitialIds.values().iterator().next();
        }
        AdController interstitialController = sdk.adController;
        Context appCtx = activity.getApplicationContext();
        // The load request is built with the application context and the same controller. showAd
        // is then called right away on that controller with the INTER_MAIN trigger.
        interstitialController.loadInterstitial(new InterstitialRequest(4, 0, appCtx, interstitialController, adId));
        sdk.adController.showAd(activity, AdTriggerPoint.INTER_MAIN, false, 0, 0);
    }


    @Override
    public void showRewardedAd(Function0<Unit> onSuccess) {
        // The activity comes from AppContextHolder, so this works even if initialize was never
        // called.
        Activity activity = AppContextHolder.activity;
        if (activity == null) {
            Log.e("AdManager", "当前Activity为空，无法显示广告");
            return;
        }
        rewardAdPending = false;
        AdSdkManager sdk = SdkHolder.adSdkManager;
        // The resolved id only gates the call. showRewardedVideo is not given it.
        String id = sdk.getRewardAdId(activity);
        if (id == null || id.isEmpty()) {
            Log.e("AdManager", "激励广告位ID为空，无法显示广告");
            Toast.makeText(activity, "暂无可用广告，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        // The callback must be installed before the show call so that events from this show reach
        // this listener. The final argument is 0 here and 1 in the two-argument overload.
        sdk.setRewardCallback(new RewardedAdListener(activity, this, onSuccess, 0));
        // A false result means no ad was shown. The toast is the only signal, and onSuccess is not
        // invoked on this path.
        if (!sdk.showRewardedVideo(activity, AdTriggerPoint.REWARDED_MAIN, false, 0, 0)) {
            Log.w("AdManager", "广告未准备好，无法显示");
            Toast.makeText(activity, "暂无可用广告，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showRewardedAd(String adPosition, Function0<Unit> onSuccess) {
        Activity activity = AppContextHolder.activity;
        if (activity == null) {
            Log.e("AdManager", "当前Activity为空，无法显示广告");
            return;
        }
        rewardAdPending = false;
        AdSdkManager sdk = SdkHolder.adSdkManager;
        String id = sdk.getRewardAdId(activity);
        if (id == null || id.isEmpty()) {
            Log.e("AdManager", "激励广告位ID为空，无法显示广告");
            Toast.makeText(activity, "暂无可用广告，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        AdTriggerPoint point;
        // adPosition must be non-null, because a switch on a null String throws
        // NullPointerException. Any unlisted name, such as "REWARDED_X", falls back to
        // REWARDED_MAIN.
        switch (adPosition) {
            case "REWARDED_READER_OPEN":
                point = AdTriggerPoint.REWARDED_READER_OPEN;
                break;
            case "REWARDED_MAIN":
                point = AdTriggerPoint.REWARDED_MAIN;
                break;
            case "REWARDED_LISTEN":
                point = AdTriggerPoint.REWARDED_LISTEN;
                break;
            case "REWARDED_READER":
                point = AdTriggerPoint.REWARDED_READER;
                break;
            case "REWARDED_OUT":
                point = AdTriggerPoint.REWARDED_OUT;
                break;
            case "REWARDED_LISTEN_DETAIL":
                point = AdTriggerPoint.REWARDED_LISTEN_DETAIL;
                break;
            default:
                point = AdTriggerPoint.REWARDED_MAIN;
                break;
        }
        sdk.setRewardCallback(new RewardedAdListener(activity, this, onSuccess, 1));
        if (!sdk.showRewardedVideo(activity, point, false, 0, 0)) {
            Log.w("AdManager", "广告未准备好，无法显示");
            Toast.makeText(activity, "暂无可用广告，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showRewardedAd(String adPosition, Function0<Unit> onSuccess, Function0<Unit> onFailure) {
        Activity activity = AppContextHolder.activity;
        if (activity == null) {
            Log.e("AdManager", "当前Activity为空，无法显示广告");
            // onFailure runs even though no activity is available.
            onFailure.invoke();
            return;
        }
        rewardAdPending = false;
        AdSdkManager sdk = SdkHolder.adSdkManager;
        String id = sdk.getRewardAdId(activity);
        if (id == null || id.isEmpty()) {
            Log.e("AdManager", "激励广告位ID为空，无法显示广告");
            Toast.makeText(activity, "暂无可用广告，请稍后再试", Toast.LENGTH_SHORT).show();
            onFailure.invoke();
            return;
        }
        AdTriggerPoint point;
        switch (adPosition) {
            case "REWARDED_READER_OPEN":
                point = AdTriggerPoint.REWARDED_READER_OPEN;
                break;
            case "REWARDED_MAIN":
                point = AdTriggerPoint.REWARDED_MAIN;
                break;
            case "REWARDED_LISTEN":
                point = AdTriggerPoint.REWARDED_LISTEN;
                break;
            case "REWARDED_READER":
                point = AdTriggerPoint.REWARDED_READER;
                break;
            case "REWARDED_OUT":
                point = AdTriggerPoint.REWARDED_OUT;
                break;
            case "REWARDED_LISTEN_DETAIL":
                point = AdTriggerPoint.REWARDED_LISTEN_DETAIL;
                break;
            default:
                point = AdTriggerPoint.REWARDED_MAIN;
                break;
        }
        // The same flag goes to the callback. onFailure runs here only while flag.handled is false,
        // and handled is set first so this path cannot call it twice.
        AdFlag flag = new AdFlag();
        sdk.setRewardCallback(new RewardAdManager(activity, flag, onFailure, this, onSuccess));
        if (!sdk.showRewardedVideo(activity, point, false, 0, 0)) {
            Log.w("AdManager", "广告未准备好，无法显示");
            Toast.makeText(activity, "暂无可用广告，请稍后再试", Toast.LENGTH_SHORT).show();
            if (!flag.handled) {
                flag.handled = true;
                onFailure.invoke();
            }
        }
    }

    @Override
    public boolean isRewardAdReady() {
        // Delegates directly to the SDK and needs no stored context.
        return SdkHolder.adSdkManager.isRewardedVideoReady();
    }

    @Override
    public void preloadRewardAd() {
        Context ctx = context;
        if (ctx == null) return;
        AdSdkManager sdk = SdkHolder.adSdkManager;
        String id = sdk.getRewardAdId(ctx);
        if (id != null && !id.isEmpty()) {
            sdk.loadRewardedVideo(ctx, 2, id);
            Log.d("AdManager", "已预加载激励视频广告");
        }
    }

    @Override
    public void destroy() {
        // Only the SDK is released. The context and rewardAdPending are left as they were.
        SdkHolder.adSdkManager.release();
        Log.d("AdManager", "广告管理器销毁");
    }
}
