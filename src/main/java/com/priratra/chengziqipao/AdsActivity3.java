/*
 * Runs a pre-entry ad screen that keeps the user from MainActivity until a server-configured
 * number of rewarded videos is reached. onCreate reports the visit, binds views, picks a
 * background image and popup text by the watched count num, and makes either a visible button or
 * the whole screen the tap target. It then preloads an interstitial and a rewarded video through
 * the shared SdkHolder.adSdkManager. A tap runs handleAdClick, which shows a rewarded video or, if
 * none is ready, reloads and polls readiness with a growing delay. The main-thread handler is
 * shared by the cooldown, network toast and interstitial timeout runnables, and InMain performs
 * the hand-off to MainActivity.
 */
package com.priratra.chengziqipao;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.priratra.chengziqipao.api.model.AdConfigData;
import com.priratra.chengziqipao.utils.AdDiagnosticsHelper;
import com.priratra.chengziqipao.utils.AdTriggerPoint;
import com.priratra.chengziqipao.utils.ImageLoaderUtils;
import com.priratra.chengziqipao.utils.UserBehaviorTracker;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import unnamed.AdConfigHelper;
import unnamed.AdController;
import unnamed.AdFlag;
import unnamed.AdSdkManager;
import unnamed.InterstitialCallback;
import unnamed.InterstitialRequest;
import unnamed.RewardAdCallback;
import unnamed.SdkHolder;

import kotlin.text.StringsKt;

/**
 * Every server value is read through AdConfig static getters at each use rather than cached in
 * fields, so each update sees whatever those getters return at that moment.
 */
public final class AdsActivity3 extends AppCompatActivity {

    private LinearLayout button;
    /**
     * Set by startButtonCooldown and cleared by endButtonCooldown; handleAdClick drops taps while
     * it is true, and hideLoadingState uses it to decide whether the button comes back enabled.
     */
    private boolean isButtonCooldown = false;
    private TextView text;
    private ImageView backgroundImageView;
    private TextView subtitleText;
    private View overlayView;
    public LinearLayout progressBarTitleContainer;
    private ImageView progressBarTitleImage;
    public LinearLayout progressBarContainer;
    private TextView progressBarText;
    public ProgressBar progressBar;
    public ImageView progressSliderIcon;
    private TextView popupWordsText;
    private FrameLayout progressBarExternal;
    public ProgressBar progressBarExternalBar;
    public ImageView progressSliderIconExternal;
    /**
     * Count of ads already watched, used as bar progress and to pick images and popup text; no
     * method in this class assigns it, so it starts at 0 unless it is set from outside.
     */
    public int num;
    /**
     * Bound to the main looper so every runnable posted here (cooldown, toast reminder,
     * interstitial timeout) touches views on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Current countdown runnable; endButtonCooldown sets it back to null.
     */
    private Runnable cooldownRunnable;
    /**
     * Null whenever no reminder is scheduled, which stopNetworkToastReminder checks before
     * removing callbacks.
     */
    private Runnable networkToastRunnable;
    public final long NETWORK_TOAST_INTERVAL = 5000L;
    private ImageView logoImageView;

    /**
     * Reset to false before each rewarded show and again when the show is refused.
     */
    public boolean isPlayFailed = false;
    /**
     * Polling bounds for startAdLoadingRetry: poll n (from 0) waits INITIAL_RETRY_DELAY * (n + 1)
     * ms, and polling stops at whichever comes first, MAX_RETRY_COUNT polls or MAX_WAIT_TIME ms of
     * summed delay.
     */
    private static final int MAX_RETRY_COUNT = 8;
    private static final long INITIAL_RETRY_DELAY = 500L;
    private static final long MAX_WAIT_TIME = 8000L;

    /**
     * Volatile so that a write made off the main thread is seen by the main thread; cleared
     * together with isPlayFailed around each show.
     */
    public volatile boolean adShowConfirmed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("AdsActivity3", "=== AdsActivity3 onCreate\u5f00\u59cb\u6267\u884c ===");
        Log.d("AdsActivity3", "Activity\u751f\u547d\u5468\u671f: onCreate\u88ab\u8c03\u7528");
        Log.d("AdsActivity3", "\u5f53\u524d\u7ebf\u7a0b: " + Thread.currentThread().getName());
        Log.d("AdsActivity3", "\u8fdb\u7a0b\u540d: " + android.os.Process.myPid());

        // All setup runs inside one try so that any failure sends the user to MainActivity instead
        // of leaving a half-built ad screen.
        try {
            Log.d("AdsActivity3", "\u5f00\u59cb\u6267\u884c\u5e7f\u544a\u7cfb\u7edf\u8bca\u65ad");
            AdDiagnosticsHelper.performFullDiagnostics(this);
            Log.d("AdsActivity3", "\u5e7f\u544a\u7cfb\u7edf\u8bca\u65ad\u5b8c\u6210");

            Log.d("AdsActivity3", "\u51c6\u5907\u8bbe\u7f6eContentView");
            // Must come before initView, since every findViewById there reads from this layout.
            setContentView(R.layout.activity_ads3_enhanced);
            Log.d("AdsActivity3", "ContentView \u8bbe\u7f6e\u5b8c\u6210");

            reportEnterPreAdPage();
            initView();
            // Runs before initAttr, which may already navigate away when the quota is met; the
            // return there only leaves initAttr, so initAction and both preloads below still run.
            loadBackgroundImage();
            initAttr();
            initAction();

            // 预加载插屏广告
            String interstitialId = AdConfigHelper.getInterstitialIds(this).get("All");
            // The interstitial id comes from the map under key "All"; a missing key gives null,
            // which is handed to the request unchanged.
            AdController controller = SdkHolder.adSdkManager.adController;
            Context applicationContext = getApplicationContext();
            controller.loadInterstitial(new InterstitialRequest(3, 0, applicationContext, controller, interstitialId));

            // Started last so a rewarded video may already be loading by the time the user taps.
            preloadRewardVideoAd();
        } catch (Exception e) {
            Log.e("AdsActivity3", "AdsActivity3 onCreate\u6267\u884c\u8fc7\u7a0b\u4e2d\u53d1\u751f\u5f02\u5e38", e);
            // If even the fallback navigation throws, the error is only logged and the activity
            // stays open.
            try {
                Intent intent = new Intent(AdsActivity3.this, MainActivity.class);
                startActivity(intent);
                finish();
            } catch (Exception ex) {
                Log.e("AdsActivity3", "\u56de\u9000\u5230\u4e3b\u754c\u9762\u4e5f\u5931\u8d25\u4e86", ex);
            }
        }
    }

    /**
     * Sends one page-entry event per onCreate, with the four trailing arguments passed as null.
     * Failures are logged and swallowed so that tracking cannot stop the screen from being built.
     */
    private void reportEnterPreAdPage() {
        try {
            UserBehaviorTracker.TriggerPoint triggerPoint = UserBehaviorTracker.TriggerPoint.USER_INFO_PREAD_PAGE2;
            UserBehaviorTracker.BehaviorModule module = UserBehaviorTracker.BehaviorModule.OTHER;
            UserBehaviorTracker.BehaviorType behaviorType = UserBehaviorTracker.BehaviorType.USER_INTO;
            String targetId = "\u5916\u7f6e\u5e7f\u544a\u9875\u9762";
            UserBehaviorTracker.BehaviorTargetType targetType = UserBehaviorTracker.BehaviorTargetType.PAGE;
            String targetName = "\u5916\u7f6e\u6a21\u5f0f";
            String content = "\u8fdb\u5165\u524d\u7f6e\u5e7f\u544a\u9875\u9762";

            UserBehaviorTracker.Companion.getInstance().trackBehavior(
                    triggerPoint, module, behaviorType, targetId,
                    targetType, targetName, content, null, null, null, null);
        } catch (Exception e) {
            Log.e("AdsActivity3", "\u4e0a\u62a5\u8fdb\u5165\u524d\u7f6e\u5e7f\u544a\u9875\u9762\u5f02\u5e38", e);
        }
    }

    /**
     * Binds every view used later and always hides the logo. The external bar is drawn right away,
     * so it shows progress before initAttr runs.
     */
    private void initView() {
        try {
            button = findViewById(R.id.button);
            backgroundImageView = findViewById(R.id.background_image);
            logoImageView = findViewById(R.id.logo);
            subtitleText = findViewById(R.id.subtitle_text);
            overlayView = findViewById(R.id.overlay_view);
            text = findViewById(R.id.text);
            popupWordsText = findViewById(R.id.popup_words_text);
            progressBarTitleContainer = findViewById(R.id.progress_bar_title_container);
            progressBarTitleImage = findViewById(R.id.progress_bar_title_image);
            progressBarContainer = findViewById(R.id.progress_bar_container);
            progressBarText = findViewById(R.id.progress_bar_text);
            progressBar = findViewById(R.id.progress_bar);
            progressSliderIcon = findViewById(R.id.progress_slider_icon);
            progressBarExternal = findViewById(R.id.progress_bar_external);
            progressBarExternalBar = findViewById(R.id.progress_bar_external_bar);
            progressSliderIconExternal = findViewById(R.id.progress_slider_icon_external);

            logoImageView.setVisibility(View.GONE);

            updateExternalProgressBar();
        } catch (Exception e) {
            Log.e("AdsActivity3", "initView\u5f02\u5e38: " + e.getMessage(), e);
        }
    }

    /**
     * Status type 3 keeps the screen open even when num has reached the total; any other status
     * with num >= total leaves for MainActivity at once. For example, with total 3 and num 3,
     * status 1 calls InMain, while status 3 fills texts and bars as usual.
     */
    private void initAttr() {
        int maxAds = AdConfig.getServerNumberOfAds();
        int statusType = AdConfig.getServerStatusType();

        if (statusType != 3 && num >= maxAds) {
            Log.d("AdsActivity3", "\u975e\u5916\u7f6e\u6a21\u5f0f\u4e14\u5df2\u5b8c\u6210\u5e7f\u544a\u89c2\u770b\uff0c\u76f4\u63a5\u8df3\u8f6c\u4e3b\u9875");
            InMain();
            return;
        }

        updateServerTexts();
        updateText();
        updateWatchAdButtonText();
        updateProgressBar();
        updateExternalProgressBar();
    }

    /**
     * Chooses between two tap targets. With the button enabled, only the button starts an ad, and
     * the inner progress bar is hidden in favour of the external one. Otherwise every visible
     * control is hidden and a click anywhere on the content root starts an ad.
     */
    private void initAction() {
        boolean buttonEnabled = isExternalModeButtonEnabled();
        Log.d("AdsActivity3", "\u5916\u7f6e\u6a21\u5f0f\u4e0b\u6807 1 \u6309\u94ae\u662f\u5426\u542f\u7528\uff1a" + buttonEnabled);

        if (buttonEnabled) {
            button.setVisibility(View.VISIBLE);
            subtitleText.setVisibility(View.VISIBLE);
            text.setVisibility(View.VISIBLE);
            progressBarExternal.setVisibility(View.VISIBLE);
            overlayView.setVisibility(View.VISIBLE);
            progressBarTitleContainer.setVisibility(View.GONE);
            progressBarContainer.setVisibility(View.GONE);

            button.setOnClickListener(v -> handleAdClick());
        } else {
            button.setVisibility(View.GONE);
            subtitleText.setVisibility(View.GONE);
            text.setVisibility(View.GONE);
            progressBarExternal.setVisibility(View.GONE);
            overlayView.setVisibility(View.GONE);

            // The inner progress bar appears only when there is no server config and at least one
            // ad has been watched; num 0 keeps it hidden even without config.
            if (!AdConfig.hasServerConfig() && num > 0) {
                progressBarTitleContainer.setVisibility(View.VISIBLE);
                progressBarContainer.setVisibility(View.VISIBLE);
                updateProgressBar();
            } else {
                progressBarTitleContainer.setVisibility(View.GONE);
                progressBarContainer.setVisibility(View.GONE);
            }

            ViewGroup rootView = findViewById(android.R.id.content);
            rootView.setOnClickListener(v -> handleAdClick());
        }
    }

    /**
     * Reads the second entry (index 1) of the server button settings. A null config, fewer than
     * two entries, a null entry or any exception all yield false, which selects the tap-anywhere
     * layout in initAction.
     */
    public boolean isExternalModeButtonEnabled() {
        try {
            AdConfigData config = AdConfig.getServerConfig();
            if (config != null && config.getButtonSettings() != null && config.getButtonSettings().size() > 1) {
                AdConfigData.ButtonSetting button1 = config.getButtonSettings().get(1);
                return button1 != null ? button1.getEnabled() == 1 : false;
            }
        } catch (Exception e) {
            Log.e("AdsActivity3", "\u68c0\u67e5\u6309\u94ae\u542f\u7528\u72b6\u6001\u5f02\u5e38", e);
        }
        return false;
    }

    /**
     * Accepts a URL whose lowercase form starts with any of the listed prefixes; null or empty
     * returns false before any matching. Locale.ROOT keeps the lowercasing independent of the
     * device language, and any exception counts as invalid. Every entry, including the extension
     * ones, is tested with startsWith.
     */
    private boolean isValidImageUrl(String url) {
        if (url == null || url.length() == 0) return false;
        try {
            String normalized = url.toLowerCase(Locale.ROOT);
            return (StringsKt.startsWith(normalized, "http://", false) ||
                    StringsKt.startsWith(normalized, "https://", false) ||
                    StringsKt.startsWith(normalized, ".jpg", false) ||
                    StringsKt.startsWith(normalized, ".jpeg", false) ||
                    StringsKt.startsWith(normalized, ".png", false) ||
                    StringsKt.startsWith(normalized, ".gif", false) ||
                    StringsKt.startsWith(normalized, ".webp", false));
        } catch (Exception e) {
            Log.e("AdsActivity3", "URL\u9a8c\u8bc1\u5f02\u5e38: " + e.getMessage());
            return false;
        }
    }

    /**
     * Picks the image by num, so each watched-ad count can show its own picture. A null, empty or
     * rejected URL falls back to the bundled local_bg; only an accepted URL is passed to
     * ImageLoaderUtils.
     */
    public void loadBackgroundImage() {
        Log.d("AdsActivity3", "=== \u5f00\u59cb\u52a0\u8f7d\u80cc\u666f\u56fe\u7247 ===");

        String imageUrl = AdConfig.getImageOfAdsByAdCount(num);
        Log.d("AdsActivity3", "\u4eceAdConfig\u83b7\u53d6\u5230\u80cc\u666f\u56fe\u7247URL(\u5e7f\u544a\u6b21\u6570=" + num + "): " + imageUrl);

        boolean hasServerConfig = AdConfig.hasServerConfig();
        Log.d("AdsActivity3", "\u662f\u5426\u6709\u670d\u52a1\u5668\u914d\u7f6e: " + hasServerConfig);

        if (imageUrl == null || imageUrl.length() == 0) {
            Log.w("AdsActivity3", "\u80cc\u666f\u56fe\u7247URL\u4e3a\u7a7a\u6216null\uff0c\u4f7f\u7528\u672c\u5730\u80cc\u666f\u56fe\u7247");
            backgroundImageView.setImageResource(R.drawable.local_bg);
            return;
        }

        Log.d("AdsActivity3", "\u4f7f\u7528\u670d\u52a1\u5668\u914d\u7f6e\u7684\u80cc\u666f\u56fe\u7247URL: '" + imageUrl + "'");

        if (!isValidImageUrl(imageUrl)) {
            Log.w("AdsActivity3", "\u56fe\u7247URL\u683c\u5f0f\u65e0\u6548: '" + imageUrl + "'");
            backgroundImageView.setImageResource(R.drawable.local_bg);
            return;
        }

        // Cleared so that no layout-defined background shows behind a partly transparent loaded
        // image.
        backgroundImageView.setBackgroundColor(Color.TRANSPARENT);

        // Logs the view state on every layout pass; the listener is not removed, so it keeps
        // firing for the life of the view.
        backgroundImageView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            checkImageViewState();
        });

        ImageLoaderUtils.loadBackgroundImage(AdsActivity3.this, imageUrl, backgroundImageView);
        Log.d("AdsActivity3", "\u80cc\u666f\u56fe\u7247\u52a0\u8f7d\u8bf7\u6c42\u5df2\u53d1\u9001\uff0cURL: '" + imageUrl + "'");

        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // when called from onCreate. After 2 s it logs the state again and, when server config is
        // present, cancels any repeating network toast.
        new android.os.Handler().postDelayed(() -> {
            checkImageViewState();
            if (hasServerConfig) {
                AdsActivity3.this.stopNetworkToastReminder();
            }
        }, 2000);
    }

    /**
     * Diagnostic only: logs the size, attachment, drawables and parent of the background view and
     * changes nothing. The try keeps a logging failure from reaching the layout listener or
     * delayed runnable that calls it.
     */
    private void checkImageViewState() {
        try {
            Log.d("AdsActivity3", "=== ImageView\u72b6\u6001\u68c0\u67e5 ===");
            Log.d("AdsActivity3", "ImageView\u53ef\u89c1\u6027: " + backgroundImageView.getVisibility());
            Log.d("AdsActivity3", "ImageView\u5bbd\u5ea6: " + backgroundImageView.getWidth());
            Log.d("AdsActivity3", "ImageView\u9ad8\u5ea6: " + backgroundImageView.getHeight());
            Log.d("AdsActivity3", "ImageView\u662f\u5426\u5df2\u9644\u7740: " + backgroundImageView.isAttachedToWindow());

            android.graphics.drawable.Drawable background = backgroundImageView.getBackground();
            android.graphics.drawable.Drawable drawable = backgroundImageView.getDrawable();

            Log.d("AdsActivity3", "Background\u5bf9\u8c61: " + background);
            Log.d("AdsActivity3", "Drawable\u5bf9\u8c61: " + drawable);
            Log.d("AdsActivity3", "Drawable\u662f\u5426\u4e3a\u7a7a: " + (drawable == null));

            if (drawable != null) {
                Log.d("AdsActivity3", "Drawable\u7c7b\u578b: " + drawable.getClass().getSimpleName());
                Log.d("AdsActivity3", "Drawable\u662f\u5426\u6709\u6548: " + drawable.isVisible());
                Log.d("AdsActivity3", "Drawable\u900f\u660e\u5ea6: " + drawable.getAlpha());
            }

            ViewParent parent = backgroundImageView.getParent();
            Log.d("AdsActivity3", "\u7236\u5e03\u5c40\u7c7b\u578b: " + (parent != null ? parent.getClass().getSimpleName() : null));
            Log.d("AdsActivity3", "ImageView Z\u8f74\u503c: " + backgroundImageView.getZ());

            android.view.ViewGroup group = parent instanceof android.view.ViewGroup ? (android.view.ViewGroup) parent : null;
            Log.d("AdsActivity3", "\u5144\u5f1f\u89c6\u56fe\u6570\u91cf: " + (group != null ? group.getChildCount() : 0));
            Log.d("AdsActivity3", "=== ImageView\u72b6\u6001\u68c0\u67e5\u7ed3\u675f ===");
        } catch (Exception e) {
            Log.e("AdsActivity3", "\u68c0\u67e5ImageView\u72b6\u6001\u65f6\u53d1\u751f\u5f02\u5e38", e);
        }
    }

    /**
     * Records the time of leaving in app_prefs under last_watched_pre_ad_time, then opens
     * MainActivity with SHOW_OUT_ADS_BACK_INTERSTITIAL set and finishes, so Back does not return
     * here. apply writes asynchronously, which is enough because nothing here reads the value
     * back.
     */
    public void InMain() {
        Log.d("AdsActivity3", "\u5df2\u5b8c\u6210\u6240\u6709\u5e7f\u544a\u89c2\u770b\uff0c\u51c6\u5907\u8df3\u8f6c\u5230\u4e3b\u9875");

        SharedPreferences prefs = getSharedPreferences("app_prefs", MODE_PRIVATE);
        prefs.edit().putLong("last_watched_pre_ad_time", System.currentTimeMillis()).apply();

        Intent intent = new Intent(AdsActivity3.this, MainActivity.class);
        intent.putExtra("SHOW_OUT_ADS_BACK_INTERSTITIAL", true);
        startActivity(intent);
        finish();
    }

    /**
     * Wrapped in runOnUiThread so it can be called from any thread. It disables the button, dims
     * it to 0.7 and swaps the label for a fixed placeholder until hideLoadingState restores it.
     */
    private void showLoadingState() {
        runOnUiThread(() -> {
            try {
                button.setEnabled(false);
                button.setAlpha(0.7f);
                TextView buttonText = button.findViewById(R.id.button_text);
                if (buttonText != null) buttonText.setText("\u52a0\u8f7d\u4e2d...");
            } catch (Exception e) {
                Log.e("AdsActivity3", "\u663e\u793a\u52a0\u8f7d\u72b6\u6001\u5f02\u5e38", e);
            }
        });
    }

    /**
     * Re-enables the button only if no cooldown is running; during a cooldown the button stays
     * disabled at 0.5 alpha, matching startButtonCooldown. The label is reloaded from config
     * rather than remembered.
     */
    public void hideLoadingState() {
        runOnUiThread(() -> {
            try {
                button.setEnabled(!isButtonCooldown);
                button.setAlpha(isButtonCooldown ? 0.5f : 1.0f);
                updateWatchAdButtonText();
            } catch (Exception e) {
                Log.e("AdsActivity3", "\u9690\u85cf\u52a0\u8f7d\u72b6\u6001\u5f02\u5e38", e);
            }
        });
    }

    /**
     * Uses the rewarded id under key "All"; a null or empty id skips all loading. When no video is
     * ready it calls loadRewardedVideo and then calls it a second time unconditionally, so a
     * not-ready start issues two loads and a ready one issues one. Both calls pass 3, whereas the
     * loads in showRealRewardVideoAd pass 4.
     */
    private void preloadRewardVideoAd() {
        Log.d("AdsActivity3", "=== \u5f00\u59cb\u9884\u52a0\u8f7d\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a\uff08\u5355\u6761+\u6279\u91cf\uff09 ===");
        try {
            Map<String, String> rewardedVideoIds = AdConfigHelper.getRewardedVideoIds(this);
            String defaultAdId = rewardedVideoIds.get("All");
            Log.d("AdsActivity3", "\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a\u4f4dID: " + defaultAdId);

            if (defaultAdId == null || defaultAdId.length() == 0) {
                Log.w("AdsActivity3", "\u672a\u914d\u7f6e\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a\u4f4dID");
                return;
            }

            AdSdkManager adManager = SdkHolder.adSdkManager;
            if (!adManager.isRewardedVideoReady()) {
                Log.d("AdsActivity3", "\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a\u672a\u5c31\u7eea\uff0c\u5f00\u59cb\u5355\u6761\u52a0\u8f7d");
                adManager.loadRewardedVideo(AdsActivity3.this, 3, defaultAdId);
            } else {
                Log.d("AdsActivity3", "\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a\u5df2\u5c31\u7eea\uff08\u5355\u6761\uff09\uff0c\u65e0\u9700\u91cd\u65b0\u52a0\u8f7d");
            }

            Log.d("AdsActivity3", "\u989d\u5916\u89e6\u53d1\u6279\u91cf\u5e7f\u544a\u52a0\u8f7d\u4ee5\u589e\u52a0\u5e93\u5b58");
            adManager.loadRewardedVideo(AdsActivity3.this, 3, defaultAdId);
        } catch (Exception e) {
            Log.e("AdsActivity3", "\u9884\u52a0\u8f7d\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a\u5931\u8d25", e);
        }
    }

    /**
     * Gate for both tap targets set up by initAction. Taps are dropped during a cooldown and once
     * num has reached the configured total (for example, total 3 and num 3). Otherwise the button
     * bounces, if it is bound, and a rewarded show is attempted.
     */
    private void handleAdClick() {
        if (isButtonCooldown) {
            Log.d("AdsActivity3", "\u6309\u94ae\u6b63\u5728\u51b7\u5374\u4e2d\uff0c\u5ffd\u7565\u70b9\u51fb");
            return;
        }

        int maxAds = AdConfig.getServerNumberOfAds();
        if (num >= maxAds) {
            Log.d("AdsActivity3", "\u5df2\u5b8c\u6210\u6240\u6709\u5e7f\u544a\uff0c\u5ffd\u7565\u70b9\u51fb");
            return;
        }

        Log.d("AdsActivity3", "\u7528\u6237\u70b9\u51fb\u770b\u5e7f\u544a\u6309\u94ae");

        if (button != null) animateButtonPress();

        showRealRewardVideoAd();
    }

    /**
     * The first animation shrinks the button to 95% about its centre over 100 ms, and the second,
     * delayed by its 100 ms offset, grows it back, for 200 ms in total. Passing true makes both
     * animations share the set's interpolator.
     */
    private void animateButtonPress() {
        Animation scaleDown = new ScaleAnimation(1f, 0.95f, 1f, 0.95f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleDown.setDuration(100);
        Animation scaleUp = new ScaleAnimation(0.95f, 1f, 0.95f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleUp.setDuration(100);
        scaleUp.setStartOffset(100);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleDown);
        animationSet.addAnimation(scaleUp);

        button.startAnimation(animationSet);
    }

    /**
     * With combined interstitials off, it only navigates when the quota is met. Otherwise it
     * registers a callback that holds the shared flag and asks the controller to show an INTER_OUT
     * ad. The refused-show branch and the 3 s timeout both check and set flag.handled, so between
     * them InMain runs at most once.
     */
    public void showOutAdsBackInterstitial() {
        Log.d("AdsActivity3", "=== \u68c0\u67e5\u5916\u7f6e\u6a21\u5f0f\u8fdb\u5165\u4e3b\u9875\u63d2\u5c4f\u5e7f\u544a ===");
        if (!AdConfig.isCombineInterstitialEnabled()) {
            Log.d("AdsActivity3", "\u7ec4\u5408\u63d2\u5c4f\u5df2\u5173\u95ed\uff0c\u4e0d\u5c55\u793a\u63d2\u5c4f\u5e7f\u544a\uff0c\u76f4\u63a5\u8fdb\u5165\u4e3b\u9875");
            int maxAds = AdConfig.getServerNumberOfAds();
            if (num >= maxAds) {
                InMain();
            }
            return;
        }

        try {
            AdSdkManager adManager = SdkHolder.adSdkManager;
            // Shared between the show result, the ad callback and the timeout so only one of them navigates
            AdFlag flag = new AdFlag();
            adManager.registerListener(new InterstitialCallback(flag, this, 1));
            AdTriggerPoint triggerPoint = AdTriggerPoint.INTER_OUT;
            // Here "last" means the quota is already met (num >= total), whereas the rewarded path
            // tests num + 1.
            boolean isLastAd = num >= AdConfig.getServerNumberOfAds();

            if (!adManager.adController.showAd(this, triggerPoint, true, num, isLastAd ? 1 : 0)) {
                Log.w("AdsActivity3", "\u63d2\u5c4f\u5e7f\u544a\u672a\u5c55\u793a\u6210\u529f\uff0c\u68c0\u67e5\u662f\u5426\u9700\u8981\u8df3\u8f6c\u4e3b\u9875");
                if (flag.handled) {
                    return;
                }
                flag.handled = true;
                int maxAds = AdConfig.getServerNumberOfAds();
                if (num >= maxAds) {
                    InMain();
                }
            }

            // Posted even after a refused show; by then flag.handled is already true, so the
            // timeout does nothing.
            handler.postDelayed(() -> {
                if (!flag.handled) {
                    Log.w("AdsActivity3", "\u63d2\u5c4f\u5e7f\u544a\u8d85\u65f6\u672a\u54cd\u5e94\uff0c\u5f3a\u5236\u68c0\u67e5\u8df3\u8f6c");
                    flag.handled = true;
                    int maxAds = AdConfig.getServerNumberOfAds();
                    if (num >= maxAds) {
                        InMain();
                    }
                }
            }, 3000L);
        } catch (Exception e) {
            // An exception anywhere still lets the user leave once the quota is met.
            Log.e("AdsActivity3", "\u5c55\u793a\u63d2\u5c4f\u5e7f\u544a\u5f02\u5e38", e);
            int maxAds = AdConfig.getServerNumberOfAds();
            if (num >= maxAds) {
                InMain();
            }
        }
    }

    /**
     * Tries to play one rewarded video for ad number num + 1. If none is ready, or the SDK refuses
     * the show, it reloads with id "All", shows the loading state and hands off to
     * startAdLoadingRetry, which re-enters this method once a video is ready.
     */
    private void showRealRewardVideoAd() {
        Log.d("AdsActivity3", "\u5f00\u59cb\u5c55\u793a\u771f\u5b9e\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a");
        try {
            AdSdkManager adManager = SdkHolder.adSdkManager;
            int maxAds = AdConfig.getServerNumberOfAds();
            int statusType = AdConfig.getServerStatusType();

            // Same rule as initAttr: only status type 3 lets a user with a met quota keep
            // watching.
            if (statusType != 3 && num >= maxAds) {
                Log.d("AdsActivity3", "\u975e\u5916\u7f6e\u6a21\u5f0f\u4e14\u5df2\u5b8c\u6210\u5e7f\u544a\u89c2\u770b\uff0c\u8df3\u8f6c\u4e3b\u9875");
                InMain();
                return;
            }

            // In this branch, a missing id ends the attempt with only a log line, leaving the
            // button as it was.
            if (!adManager.isRewardedVideoReady()) {
                Log.w("AdsActivity3", "\u26a0\ufe0f \u6fc0\u52b1\u89c6\u9891\u5e7f\u544a\u672a\u5c31\u7eea,\u5c1d\u8bd5\u7acb\u5373\u52a0\u8f7d...");
                Map<String, String> rewardedVideoIds = AdConfigHelper.getRewardedVideoIds(this);
                String defaultAdId = rewardedVideoIds.get("All");

                if (defaultAdId == null || defaultAdId.length() == 0) {
                    Log.e("AdsActivity3", "\u274c \u672a\u914d\u7f6e\u5e7f\u544a\u4f4dID");
                    return;
                }

                adManager.loadRewardedVideo(AdsActivity3.this, 4, defaultAdId);
                Log.d("AdsActivity3", "\u5df2\u89e6\u53d1\u5e7f\u544a\u52a0\u8f7d,\u7b49\u5f85\u5c31\u7eea...");
                // The loading state disables the button before polling starts, so repeated taps
                // cannot stack up further polling rounds.
                showLoadingState();
                startAdLoadingRetry(adManager, maxAds, defaultAdId, 0, 0);
                return;
            }

            // Flags are cleared before the callback is registered, so a previous show's outcome
            // cannot carry over into this one.
            isPlayFailed = false;
            adShowConfirmed = false;

            adManager.setRewardCallback(new RewardAdCallback(this, 2));
            Log.d("AdBehaviorReporter", "\u5916\u7f6e\u6fc0\u52b1");

            AdTriggerPoint triggerPointEnum = AdTriggerPoint.REWARDED_OUT;
            // The ad about to play is number num + 1; with total 3 and num 2, it is flagged as the
            // last one (1).
            boolean isLastAd = num + 1 >= maxAds;

            boolean consumed = adManager.showRewardedVideo(
                    AdsActivity3.this,
                    triggerPointEnum,
                    true,
                    num + 1,
                    isLastAd ? 1 : 0
            );

            // A refused show first detaches the newly registered callback and clears the flags,
            // then falls back to the same reload-and-poll path as the not-ready case, provided the
            // id is present.
            if (!consumed) {
                Log.w("AdsActivity3", "\u26a0\ufe0f \u5e7f\u544a\u672a\u51c6\u5907\u597d\uff0c\u65e0\u6cd5\u663e\u793a\uff0c\u6e05\u9664\u56de\u8c03\u540e\u56de\u9000\u5230\u52a0\u8f7d+\u91cd\u8bd5");
                adManager.setRewardCallback(null);
                isPlayFailed = false;
                adShowConfirmed = false;

                Map<String, String> rewardedVideoIds = AdConfigHelper.getRewardedVideoIds(this);
                String defaultAdId = rewardedVideoIds.get("All");
                if (defaultAdId != null && defaultAdId.length() != 0) {
                    adManager.loadRewardedVideo(AdsActivity3.this, 4, defaultAdId);
                    showLoadingState();
                    startAdLoadingRetry(adManager, maxAds, defaultAdId, 0, 0);
                }
            }
        } catch (Exception e) {
            Log.e("AdsActivity3", "\u274c \u5c55\u793a\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a\u5f02\u5e38", e);
        }
    }

    /**
     * Each poll waits 500 × (retryCount + 1) ms on the main looper. Starting from (0, 0), the
     * waits are 500, 1000, 1500, 2000, 2500 and 3000 ms; the next call sees a sum of 10500 ms ≥
     * MAX_WAIT_TIME and stops, so the time cap ends polling after six polls, before
     * MAX_RETRY_COUNT is reached. maxAds and rewardedVideoId are only passed along.
     */
    private void startAdLoadingRetry(AdSdkManager adManager, int maxAds, String rewardedVideoId, int retryCount, long totalWaitTime) {
        // On timeout the button is simply restored; no message is shown and no further load is
        // requested.
        if (retryCount >= MAX_RETRY_COUNT || totalWaitTime >= MAX_WAIT_TIME) {
            Log.e("AdsActivity3", "\u274c \u5e7f\u544a\u52a0\u8f7d\u8d85\u65f6,\u91cd\u8bd5\u6b21\u6570=" + retryCount + ",\u8017\u65f6=" + totalWaitTime + "ms");
            hideLoadingState();
            return;
        }

        long delayTime = INITIAL_RETRY_DELAY * (retryCount + 1);
        Log.d("AdsActivity3", "\u7b49\u5f85\u5e7f\u544a\u5c31\u7eea,\u91cd\u8bd5\u6b21\u6570=" + retryCount + ",\u7b49\u5f85=" + delayTime + "ms,\u5df2\u8017\u65f6=" + totalWaitTime + "ms");

        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> {
            // A ready video restores the button and re-enters showRealRewardVideoAd, which may
            // start a fresh round from zero if the SDK then refuses the show.
            if (adManager.isRewardedVideoReady()) {
                Log.d("AdsActivity3", "\u2705 \u5e7f\u544a\u5df2\u5c31\u7eea,\u91cd\u8bd5\u6b21\u6570=" + retryCount);
                hideLoadingState();
                showRealRewardVideoAd();
                return;
            }
            startAdLoadingRetry(adManager, maxAds, rewardedVideoId, retryCount + 1,
                    totalWaitTime + delayTime);
        }, delayTime);
    }

    /**
     * The cooldown length in seconds comes from config; zero or negative leaves the button
     * untouched. The runnable runs immediately and then once per second, decrementing first. With
     * 3 seconds it runs at 0, 1, 2 and 3 s and ends the cooldown on the last run, so the button is
     * disabled for about 3 s.
     */
    public void startButtonCooldown() {
        int cooldownSeconds = AdConfig.getServerButtonCooldown();
        if (cooldownSeconds <= 0) return;

        isButtonCooldown = true;
        button.setEnabled(false);
        button.setAlpha(0.5f);

        // Counts the cooldown down once per second, then re-enables the button
        cooldownRunnable = new Runnable() {
            private int remainingSeconds = cooldownSeconds;

            @Override
            public void run() {
                if (remainingSeconds <= 0) {
                    endButtonCooldown();
                    return;
                }
                remainingSeconds--;
                handler.postDelayed(this, 1000L);
            }
        };
        handler.post(cooldownRunnable);
    }

    /**
     * Unconditionally enables the button at full alpha, even if showLoadingState has disabled it
     * in the meantime.
     */
    public void endButtonCooldown() {
        isButtonCooldown = false;
        button.setEnabled(true);
        button.setAlpha(1.0f);
        cooldownRunnable = null;
    }

    /**
     * Shows one toast now, then repeats every NETWORK_TOAST_INTERVAL ms. Each run reschedules
     * itself, so only stopNetworkToastReminder removing the runnable ends the cycle.
     */
    private void startNetworkToastReminder() {
        showNetworkToast();
        networkToastRunnable = new Runnable() {
            @Override
            public void run() {
                showNetworkToast();
                handler.postDelayed(this, NETWORK_TOAST_INTERVAL);
            }
        };
        handler.postDelayed(networkToastRunnable, NETWORK_TOAST_INTERVAL);
    }

    /**
     * The null check covers the case where no reminder is scheduled; clearing the field afterwards
     * lets a later start store a new runnable.
     */
    public void stopNetworkToastReminder() {
        if (networkToastRunnable != null) {
            handler.removeCallbacks(networkToastRunnable);
        }
        networkToastRunnable = null;
    }

    /**
     * Routed through runOnUiThread because Toast must be created on a looper thread; failures are
     * logged only.
     */
    public void showNetworkToast() {
        runOnUiThread(() -> {
            try {
                Toast.makeText(AdsActivity3.this, "\u6ca1\u6709\u7f51\u7edc\u8fde\u63a5\uff0c\u8bf7\u6253\u5f00\u7f51\u7edc\u540e\u91cd\u8bd5...", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Log.e("AdsActivity3", "\u663e\u793a Toast \u5931\u8d25", e);
            }
        });
    }

    /**
     * Falls back to 3 ads when the configured total is not positive; a total of 0 gives max 3 with
     * progress num. Returns before touching views if any of the three external views is null.
     */
    private void updateExternalProgressBar() {
        try {
            int totalAds = Optional.ofNullable(AdConfig.getServerNumberOfAds())
                    .filter(n -> n > 0)
                    .orElse(3);

            if (progressBarExternal == null || progressBarExternalBar == null || progressSliderIconExternal == null) {
                return;
            }

            progressBarExternalBar.setMax(totalAds);
            progressBarExternalBar.setProgress(num);
            updateExternalSliderIconPosition(num, totalAds);
        } catch (Exception e) {
            Log.e("AdsActivity3", "updateExternalProgressBar \u5f02\u5e38\uff1a" + e.getMessage(), e);
        }
    }

    /**
     * Places the slider at ratio × (bar width − slider width), so its right edge never runs past
     * the end of the bar. For example, 1 of 3 on a 300 px bar with a 30 px icon gives 90 px.
     * Widths are read in a one-shot global layout listener because they are zero before layout;
     * each call adds its own listener, which removes itself on first use, and the offset is
     * truncated to int.
     */
    public void updateExternalSliderIconPosition(int progress, int max) {
        if (max <= 0) return;
        float ratio = (float) progress / max;
        progressBarExternalBar.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                progressBarExternalBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int progressBarWidth = progressBarExternalBar.getWidth();
                int sliderWidth = progressSliderIconExternal.getWidth();
                int translationX = (int) (ratio * (progressBarWidth - sliderWidth));
                progressSliderIconExternal.setTranslationX(translationX);
            }
        });
    }

    /**
     * Redraws both bars and then the popup text for the current num.
     */
    public void updateText() {
        updateExternalProgressBar();
        updateProgressBar();
        updatePopupWords();
    }

    /**
     * Picks the popup text for the num-th ad, clamped to the last entry, then steps back over
     * blank entries. For example, ["a", "", " "] with num 5 starts at index 2 and settles on "a".
     * If every candidate is blank, the text is left unchanged.
     */
    private void updatePopupWords() {
        List<String> popupWords = AdConfig.getPopupWords();
        if (popupWords == null || popupWords.isEmpty()) return;

        int index = num < popupWords.size() ? num : popupWords.size() - 1;
        while (index >= 0 && StringsKt.isBlank(popupWords.get(index))) {
            index--;
        }
        if (index >= 0) {
            text.setText(popupWords.get(index));
        }
    }

    /**
     * Uses the same fallback of 3 as the external bar, and the label shows how many ads remain: a
     * total of 5 with num 2 gives 3.
     */
    public void updateProgressBar() {
        try {
            int totalAds = Optional.ofNullable(AdConfig.getServerNumberOfAds())
                    .filter(n -> n > 0)
                    .orElse(3);

            int diffAds = totalAds - num;

            if (progressBarContainer == null || progressBarText == null ||
                    progressBar == null || progressSliderIcon == null) {
                return;
            }

            progressBarText.setText("\u8fd8\u5dee " + diffAds + " \u4e2a\u89c6\u9891\u5373\u53ef\u514d\u8d39\u4f7f\u7528");
            progressBar.setMax(totalAds);
            progressBar.setProgress(num);
            updateSliderIconPosition(num, totalAds);
        } catch (Exception e) {
            Log.e("AdsActivity3", "updateProgressBar \u5f02\u5e38\uff1a" + e.getMessage(), e);
        }
    }

    /**
     * Uses the same placement rule as updateExternalSliderIconPosition, but keeps the fractional
     * offset as a float.
     */
    public void updateSliderIconPosition(int progress, int max) {
        if (max <= 0) return;

        float progressPercent = (float) progress / max;
        progressBar.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                progressBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int progressBarWidth = progressBar.getWidth();
                int sliderIconWidth = progressSliderIcon.getWidth();
                float translationX = progressPercent * (progressBarWidth - sliderIconWidth);
                progressSliderIcon.setTranslationX(translationX);
            }
        });
    }

    /**
     * The subtitle changes only when server config exists and is non-null; otherwise the layout's
     * own text stays.
     */
    private void updateServerTexts() {
        try {
            boolean hasServerConfig = AdConfig.hasServerConfig();
            Log.d("AdsActivity3", "\u662f\u5426\u6709\u670d\u52a1\u5668\u914d\u7f6e: " + hasServerConfig);

            if (hasServerConfig) {
                AdConfigData serverConfig = AdConfig.getServerConfig();
                if (serverConfig != null) {
                    String titleOfAds = serverConfig.getTitleOfAds();
                    subtitleText.setText(titleOfAds);
                    Log.d("AdsActivity3", "\u526f\u6807\u9898\u5df2\u66f4\u65b0\u4e3a: " + titleOfAds);
                }
            }
        } catch (Exception e) {
            Log.e("AdsActivity3", "\u66f4\u65b0\u670d\u52a1\u5668\u6587\u672c\u5f02\u5e38", e);
        }
    }

    /**
     * The label is fetched from config on every call and set on the child view inside the button;
     * a missing child is skipped.
     */
    private void updateWatchAdButtonText() {
        try {
            String buttonText = AdConfig.getExternalModeButtonText();
            Log.d("AdsActivity3", "\u4ece\u670d\u52a1\u5668\u83b7\u53d6\u5230\u6309\u94ae\u6587\u672c\uff1a" + buttonText);
            TextView buttonTextView = button.findViewById(R.id.button_text);
            if (buttonTextView != null) buttonTextView.setText(buttonText);
        } catch (Exception e) {
            Log.e("AdsActivity3", "\u66f4\u65b0\u6309\u94ae\u6587\u672c\u5f02\u5e38", e);
        }
    }


    /**
     * Stops the repeating toast so the handler no longer posts it after destruction, and detaches
     * the reward callback set in showRealRewardVideoAd; a failure there is only logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopNetworkToastReminder();
        try {
            SdkHolder.adSdkManager.setRewardCallback(null);
        } catch (Exception e) {
            Log.e("AdsActivity3", "\u6e05\u9664\u6fc0\u52b1\u89c6\u9891\u56de\u8c03\u5f02\u5e38", e);
        }
    }

    /**
     * Adds nothing to the default resume handling.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}
