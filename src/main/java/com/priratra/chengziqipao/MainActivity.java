package com.priratra.chengziqipao;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.activity.ComponentActivity;

import com.priratra.chengziqipao.api.service.UserService;
import com.priratra.chengziqipao.utils.Tools;

import unnamed.AppContextHolder;
import unnamed.BackPressedCallback;
import unnamed.BookstoreScreenKt;
import unnamed.CoverCache;
import unnamed.IdGenerator;
import unnamed.LambdaSupplier;
import unnamed.StartupConfig;
import unnamed.es2;
import unnamed.g31;
import unnamed.iz2;
import unnamed.ky2;
import unnamed.lt0;
import unnamed.ly2;
import unnamed.my2;
import unnamed.n41;
import unnamed.ny2;
import unnamed.t10;
import unnamed.ub1;
import unnamed.vd2;
import unnamed.xb2;

public final class MainActivity extends ComponentActivity {
    public static final int $stable = 8;
    public long lastBackPressTime;
    public final String TAG = "MainActivity";
    final String welfareGateSpName = "welfare_webview_config";

    private final void prefetchWelfareGateConfig() {
        String baseUrl = "https://config.example/welfare/gate.json";
        // A timestamp parameter keeps the request from being served from a cache.
        String targetUrl = baseUrl + (vd2.A0(baseUrl, "?", false) ? "&" : "?") + "_appFresh=" + System.currentTimeMillis();
        Tools.fetchWelfareConfig(targetUrl, new WelfareConfigCallback(this));
    }

    private final void requestPlaybackNotificationPermissionIfNeeded() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that, or when the
        // check returns 0 (PackageManager.PERMISSION_GRANTED), nothing is requested.
        if (Build.VERSION.SDK_INT < 33 || es2.j(this, "android.permission.POST_NOTIFICATIONS") == 0) {
            return;
        }
        es2.L(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 3078);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(this.TAG, "MainActivity onCreate");
        // AppContextHolder.activity is set here and in onResume. onDestroy clears it only while it
        // still points at this instance, so destroying an older activity does not clear a newer
        // one that has already registered.
        AppContextHolder.activity = this;
        CoverCache.initImageLoader();
        // Runs only on a fresh start, not on recreation from saved state. The banner pager holder
        // is reset, and a new launch seed of the form "<millis>|<next id>" is stored.
        if (savedInstanceState == null) {
            BookstoreScreenKt.bannerPagerHolder = null;
            LambdaSupplier unusedSupplier = new LambdaSupplier(16);
            n41 mode = n41.SYNCHRONIZED;
            iz2.L(mode, unusedSupplier);
            g31 prefs = iz2.L(mode, new LambdaSupplier(17));
            String initialSeed = System.currentTimeMillis() + "|" + IdGenerator.INSTANCE.nextId();
            SharedPreferences preferences = (SharedPreferences) prefs.getValue();
            // Each step is null-checked; if any returns null, no seed is written.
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
        xb2 insetsController = new xb2(decorView);
        // The controller is chosen by API level: 35 and up, 30 and up, 26 and up, or older.
        int sdkInt = Build.VERSION.SDK_INT;
        (sdkInt >= 35 ? new ny2(window, insetsController)
                : sdkInt >= 30 ? new my2(window, insetsController)
                : sdkInt >= 26 ? new ly2(window, insetsController) : new ky2(window, insetsController)).d(true);
        this.requestPlaybackNotificationPermissionIfNeeded();
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(2, this, false));
        this.prefetchWelfareGateConfig();
        t10.a(this, StartupConfig.DEFAULT);
        MainStartupTask startupTask = new MainStartupTask(this, null);
        ub1.V(lt0.b, null, null, startupTask, 3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AppContextHolder.activity == this) {
            AppContextHolder.activity = null;
        }
        // A failing close report is only logged, so onDestroy still completes.
        try {
            new UserService(this).callCloseApp();
        } catch (Exception e) {
            Log.e(this.TAG, "关闭APP上报失败", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppContextHolder.activity = this;
    }
}
