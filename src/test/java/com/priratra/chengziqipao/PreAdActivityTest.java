/*
 * Drives AdsActivity3, the external pre-ad screen, through the server's required count of rewarded
 * videos. It first waits for MyApplication's start-up fetches of the ad config and the rewarded
 * ids. It then taps the screen's button once per video and lets the looper run. After the first
 * tap the count is 1 and nothing has been started. After the second tap the count reaches the
 * server's value, and the activity starts MainActivity and finishes.
 */
package com.priratra.chengziqipao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdConfigHelper;

/**
 * The external pre-ad against the replacement server (its ad config asks for 2 rewarded videos):
 * each tap plays one through the stand-in SDK, and the page leaves for MainActivity once the
 * server's count is reached.
 */
@RunWith(RobolectricTestRunner.class)
public class PreAdActivityTest {
    /** Up before MyApplication starts, so the start's own calls reach it. */
    @BeforeClass
    public static void server() throws Exception {
        StubServerProcess.ensureStarted();
    }

    /** MyApplication's start fetches the ad config and the placement ids; waits for both. */
    private static void awaitServerConfig() throws Exception {
        long end = System.currentTimeMillis() + 15000;
        // Both must hold: the config flag is ready and a rewarded id exists under All. The check
        // is polled every 50 ms for up to 15 s while the main looper runs.
        while (!(AdConfig.isServerAdConfigReady()
                && AdConfigHelper.getRewardedVideoIds(org.robolectric.RuntimeEnvironment.getApplication()).get("All") != null)) {
            assertTrue("server ad config not received", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void watchOne(AdsActivity3 activity) {
        activity.findViewById(R.id.button).performClick();
        // Loading retries, the play's callbacks and the 3 s button cooldown all run on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void leavesForMainAfterTheServersCount() throws Exception {
        awaitServerConfig();
        int count = AdConfig.getServerNumberOfAds();
        // The test server asks for 2, so exactly two taps are needed below.
        assertEquals(2, count);

        AdsActivity3 activity = Robolectric.buildActivity(AdsActivity3.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        watchOne(activity);
        assertEquals(1, activity.num);
        assertFalse(activity.isFinishing());
        // With one of two videos watched, the activity has started nothing and is not finishing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        watchOne(activity);
        assertEquals(count, activity.num);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The shadow records the intent the activity started, and its component must name
        // MainActivity.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
