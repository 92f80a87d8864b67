/*
 * Checks that a banner whose load fails leaves its container hidden. The test first asks the test
 * server for the system info and waits until the banner id map has an entry under All. It then
 * sets an empty FrameLayout as a bare activity's content and makes the next banner load fail.
 * Finally it loads the banner into the layout and runs the main looper for a second before
 * checking the layout's visibility.
 */
package com.priratra.chengziqipao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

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
 * The banner's error path, with the server's banner id: a failed load hides its container (the
 * reader's banner, loaded, is ReaderTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {
    /** Up before MyApplication starts, so the start's own calls reach it. */
    @BeforeClass
    public static void server() throws Exception {
        StubServerProcess.ensureStarted();
    }

    @Test
    public void aFailedLoadHidesTheContainer() throws Exception {
        // The system info (with the banner id) normally follows the login; asked for directly here.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The callback stores the answer through unnamed.SystemInfoCallback, and the loop below
        // reads it back through AdConfigHelper.
        new SystemInfoService(app).getSystemInfo(new SystemInfoCallback(app));
        long end = System.currentTimeMillis() + 15000;
        // Polls every 50 ms for up to 15 s. The main looper is idled on each round so callbacks
        // posted there can store the ids. The assertion fails the test once the deadline has
        // passed.
        while (AdConfigHelper.Companion.getBannerIds() == null || AdConfigHelper.Companion.getBannerIds().get("All") == null) {
            assertTrue("server banner id not received", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout failing = new FrameLayout(activity);
        activity.setContentView(failing);

        BannerAdManager manager = BannerAdManager.Companion.getInstance();
        // Set right before loadBannerAd, so the load started next takes the failing path.
        ATBannerView.failNextLoad = true;
        manager.loadBannerAd(activity, failing, AdTriggerPoint.BANNER_READ_BOTTOM);
        // One second of looper time lets the failure callback run and hide the container.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, failing.getVisibility());
        // The manager is a shared instance, so its banner is destroyed rather than left for later
        // tests.
        manager.destroyBannerAd();
    }
}
