/*
 * Main Android activity. It registers itself in AppContextHolder.activity on create and resume,
 * and on destroy it clears that slot only if this instance still holds it. A fresh launch (no
 * saved state) clears the banner pager holder and stores a new launch seed in shared preferences.
 * Every onCreate then sets light status bar icons, asks for notification permission, adds a back
 * callback, prefetches a remote config, sets the Compose content and starts a startup coroutine.
 * onDestroy reports the app close through UserService.
 */
package com.priratra.chengziqipao;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.priratra.chengziqipao.api.service.UserService;
import com.priratra.chengziqipao.utils.Tools;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import unnamed.AppContextHolder;
import unnamed.BackPressedCallback;
import unnamed.BookstoreScreenKt;
import unnamed.CoverCache;
import unnamed.IdGenerator;
import unnamed.LambdaSupplier;
import unnamed.StartupConfig;

public final class MainActivity extends ComponentActivity {
    public static final int $stable = 8;
    public long lastBackPressTime;
    public final String TAG = "MainActivity";
    final String welfareGateSpName = "welfare_webview_config";

    /**
     * Builds the request URL, joining with "?" or "&" depending on whether the base URL already
     * has a query. The fetched result is passed to a WelfareConfigSaver bound to this activity.
     */
    private final void prefetchWelfareGateConfig() {
        String baseUrl = "https://config.example/welfare/gate.json";
        // A timestamp parameter keeps the request from being served from a cache.
        String targetUrl = baseUrl + (StringsKt.contains(baseUrl, "?", false) ? "&" : "?") + "_appFresh=" + System.currentTimeMillis();
        Tools.fetchWelfareConfig(targetUrl, new WelfareConfigSaver(this));
    }

    private final void requestPlaybackNotificationPermissionIfNeeded() {
        // The runtime notification permission exists only from API 33. On older devices, or once
        // the permission is granted (0 means granted), nothing is requested.
        if (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0) {
            return;
        }
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 3078);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(this.TAG, "MainActivity onCreate");
        AppContextHolder.activity = this;
        CoverCache.initImageLoader();
        // savedInstanceState is null only on a fresh launch, not when the activity is recreated,
        // so the seed is rewritten once per launch.
        if (savedInstanceState == null) {
            BookstoreScreenKt.bannerPagerHolder = null;
            LambdaSupplier unusedSupplier = new LambdaSupplier(16);
            LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
            LazyKt.lazy(mode, unusedSupplier);
            Lazy prefs = LazyKt.lazy(mode, new LambdaSupplier(17));
            // The seed has the form "<current millis>|<next id>", so two launches within the same
            // millisecond still differ by id.
            String initialSeed = System.currentTimeMillis() + "|" + IdGenerator.INSTANCE.nextId();
            SharedPreferences preferences = (SharedPreferences) prefs.getValue();
            // Each step is null-checked, and apply() stores the seed without blocking onCreate.
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                if (editor != null) {
                    SharedPreferences.Editor seededEditor = editor.putString("bookstore_launch_seed_v1", initialSeed);
                    if (seededEditor != null) {
                        seededEditor.apply();
                    }
                }
            }
        }

        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // The compat controller picks its implementation by API level: 35 and up, 30 and up, 26
        // and up, or older.
        new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(true);
        this.requestPlaybackNotificationPermissionIfNeeded();
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(2, this, false));
        this.prefetchWelfareGateConfig();
        ComponentActivityKt.setContent(this, null, StartupConfig.DEFAULT);
        MainStartupTask startupTask = new MainStartupTask(this, null);
        // Runs in GlobalScope, so the startup task's lifetime is not tied to this activity.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, startupTask);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing only when the holder still points here keeps a newer instance that already
        // registered itself from being dropped.
        if (AppContextHolder.activity == this) {
            AppContextHolder.activity = null;
        }
        // A failed close report is logged and swallowed, so onDestroy always completes.
        try {
            new UserService(this).callCloseApp();
        } catch (Exception e) {
            Log.e(this.TAG, "关闭APP上报失败", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registering on resume keeps the holder pointing at the foreground instance after
        // another instance has taken or cleared the slot.
        AppContextHolder.activity = this;
    }
}
