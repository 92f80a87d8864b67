package com.priratra.chengziqipao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.anythink.banner.api.ATBannerView;
import com.priratra.chengziqipao.api.service.SystemInfoService;
import com.priratra.chengziqipao.utils.AdTriggerPoint;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdConfigHelper;
import unnamed.SystemInfoCallback;

/**
 * The banner in its container, with the server's banner id: a refresh loads a batch and shows a
 * loaded one after 500 ms; a failed load hides its container.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {
    /** Up before MyApplication starts, so the start's own calls reach it. */
    @BeforeClass
    public static void server() throws Exception {
        StubServerProcess.ensureStarted();
    }

    @Test
    public void refreshShowsALoadedBannerAndAFailedLoadHidesTheContainer() throws Exception {
        // The system info (with the banner id) normally follows the login; asked for directly here.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        new SystemInfoService(app).getSystemInfo(new SystemInfoCallback(app));
        long end = System.currentTimeMillis() + 15000;
        while (AdConfigHelper.Companion.getBannerIds() == null || AdConfigHelper.Companion.getBannerIds().get("All") == null) {
            assertTrue("server banner id not received", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        FrameLayout shown = new FrameLayout(activity);
        FrameLayout failing = new FrameLayout(activity);
        shown.setVisibility(View.GONE);
        root.addView(shown);
        root.addView(failing);
        activity.setContentView(root);

        BannerAdManager manager = BannerAdManager.Companion.getInstance();
        manager.refreshBannerAd(activity, shown, AdTriggerPoint.BANNER_READ_BOTTOM);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertNotNull(manager.bannerAdView);
        assertEquals(View.VISIBLE, manager.bannerAdView.getVisibility());
        assertTrue(shown.indexOfChild(manager.bannerAdView) >= 0);

        ATBannerView.failNextLoad = true;
        manager.loadBannerAd(activity, failing, AdTriggerPoint.BANNER_READ_BOTTOM);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, failing.getVisibility());
        manager.destroyBannerAd();
    }
}
