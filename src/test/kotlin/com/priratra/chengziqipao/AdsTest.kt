/*
 * Runs MainActivity's advertising flows end to end under Robolectric with a Compose test rule,
 * against the test server, whose ad config each test changes as it needs. serverConfig pushes a
 * change and keeps refetching until the app holds it steadily. The checks look for on-screen text,
 * dialog state, a saved preference time and lines logged under the ad managers' tags. The server's
 * config, the launch mode, the rewarded ad, the interstitial timer and the root screen all outlive
 * a single test, so resetServer puts each back after every test.
 */
package com.priratra.chengziqipao

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import coil3.SingletonImageLoader
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.priratra.chengziqipao.dialog.MainAdsDialogEnhanced
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration
import unnamed.AdManagerImpl
import unnamed.AppContextHolder
import unnamed.SdkHolder

/**
 * The ad jobs from the program's start against the replacement server: the pre-ad screen
 * (statusType 3) and its skip window, the built-in pre-ad dialog (statusType 2), the timed and the
 * reader's interstitials, and a rewarded ad through AdManager.
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServerProcess.ensureStarted()
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun resetServer() {
        // The fetched launch mode is process-wide too, and a 0 from the server keeps the one held
        // (AdConfig.updateFromServer): back to the normal mode 1 (while the server knows the token).
        if (AdConfig.getServerStatusType() > 1) serverMode(1)
        StubServerProcess.call("POST", "/__stub/reset")
        // Clears a failing-load switch that a test may have left set.
        ATRewardVideoAd.failNextLoad = false
        // The start's rewarded preload runs once per process (after the one login); a test that
        // used the ad up loads the next one, as a fresh start would have.
        AdManagerImpl().apply { initialize(ApplicationProvider.getApplicationContext()) }.preloadRewardAd()
        // The timed interstitials' manager is process-wide: the next start starts (and loads) it again.
        InterstitialAdManager.getInstance().stop()
        // The root screen is process-wide: the next start begins on the main screen, as a new process would.
        unnamed.AppScreens.screen.value = unnamed.LoadingState
    }

    /**
     * Changes the server's ad config and has the app fetch it again until [applied] has held for
     * 2 s: the fetches of the app's own start, answered before the change, may land after ours.
     */
    private fun serverConfig(query: String, applied: () -> Boolean) {
        StubServerProcess.call("POST", "/__stub/config?$query")
        val until = System.currentTimeMillis() + 15_000
        // heldSince stays 0 while the condition is false and records when it last became true.
        // nextFetch limits how often the app refetches.
        var heldSince = 0L
        var nextFetch = 0L
        while (System.currentTimeMillis() < until) {
            val now = System.currentTimeMillis()
            if (!applied()) {
                heldSince = 0L
                // At most one fetch is started per second while the condition is false.
                if (now >= nextFetch) {
                    com.priratra.chengziqipao.api.service.UserService(ApplicationProvider.getApplicationContext()).fetchAdConfig()
                    nextFetch = now + 1_000
                }
            } else if (heldSince == 0L) {
                heldSince = now
            } else if (now - heldSince >= 2_000) {
                return
            }
            // Each round sleeps 50 ms and then idles the main looper, so fetched answers get
            // applied.
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Reached after 15 s without a steady 2 s hold.
        fail("the app did not take the server's $query")
    }

    /**
     * Sets the launch mode (statusType) and waits until AdConfig reports that same value.
     */
    private fun serverMode(statusType: Int) = serverConfig("statusType=$statusType") { AdConfig.getServerStatusType() == statusType }

    /**
     * True when at least one node's text equals the given string.
     */
    private fun exists(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun interstitialShown(message: String): Boolean {
        shadowOf(Looper.getMainLooper()).idle()
        // Interstitials are recognised from lines logged under the InterstitialAdManager tag. The
        // looper is idled first so pending work has logged.
        return ShadowLog.getLogsForTag("InterstitialAdManager").any { it.msg.startsWith(message) }
    }

    private fun lastWatched(): Long = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("app_prefs", 0).getLong("last_watched_pre_ad_time", 0L)

    @Test
    fun preAdLeavesForTheMainScreenAfterTheServersCountAndIsSkippedInsideTheWindow() {
        // Turns on both launch mode 3 and interstitials, so the main screen entered from the
        // pre-ad can show its interstitial.
        serverConfig("statusType=3&globalInterstitialAd=1") { AdConfig.getServerStatusType() == 3 && AdConfig.isInterstitialAdsEnabled() }
        ActivityScenario.launch(MainActivity::class.java).use {
            // The server's config: button "立即观看", numberOfAds 2, buttonCooldown 3 s.
            compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); exists("立即观看") }
            // The counter starts at 0 of the server's 2.
            assertTrue(exists("0/2"))
            compose.onNode(hasText("立即观看")).performClick()
            compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); exists("1/2") }
            // Still the pre-ad: one more ad is owed.
            assertFalse(exists("书城"))
            // The button shows again only after its cooldown, so the second tap waits for it.
            compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); exists("立即观看") }
            compose.onNode(hasText("立即观看")).performClick()
            // Matching a selectable node with this text finds the main screen's tab rather than
            // other text.
            compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodes(hasText("书城") and isSelectable()).fetchSemanticsNodes().isNotEmpty() }
            // Finishing the pre-ad saved its watch time, which puts the second start below inside
            // the skip window.
            assertTrue(lastWatched() > 0L)
            // The main screen entered from the pre-ad shows its interstitial.
            assertTrue(interstitialShown("外置模式插屏广告开始展示"))
        }
        // A second start inside the skip window: the pre-ad sets the ad SDK up from the server's
        // system info (AdConfigInitializer) and leaves for the main screen without an ad.
        ShadowLog.clear()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(20_000) {
                shadowOf(Looper.getMainLooper()).idle()
                // The AdManager's dynamic-id log line and the main screen's tab must both appear
                // within the same wait.
                ShadowLog.getLogsForTag("AdManager").any { it.msg == "广告管理器动态广告ID已设置" } &&
                    compose.onAllNodes(hasText("书城") and isSelectable()).fetchSemanticsNodes().isNotEmpty()
            }
            assertFalse(exists("立即观看"))
        }
    }

    @Test
    fun externalPreAdPrefetchesItsImages() {
        serverMode(3)
        ActivityScenario.launch(MainActivity::class.java).use {
            // The screen draws the first image of the list; the single image and the open-screen
            // image reach the image loader's cache only through the prefetch (ImagePrefetchTask).
            val cache = SingletonImageLoader.get(ApplicationProvider.getApplicationContext()).diskCache!!
            // openSnapshot returns null for a URL the disk cache lacks. A found snapshot is closed
            // at once and counts as cached.
            fun cached(name: String) = cache.openSnapshot("https://images.example/ads/$name")?.use { true } ?: false
            compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); cached("pre_ad_bg.png") && cached("open_screen.png") }
            // The screen still shows 0 of 2, so the images were fetched before any ad was watched.
            assertTrue(exists("0/2"))
        }
    }

    @Test
    fun builtInPreAdRunsTheServersCountOfRewardedAdsInItsDialog() {
        serverMode(2)
        ActivityScenario.launch(MainActivity::class.java).use {
            // In mode 2 the pre-ad is a dialog over MainActivity. The wait checks the latest shown
            // dialog until it is this class.
            compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowDialog.getLatestDialog() is MainAdsDialogEnhanced }
            val dialog = ShadowDialog.getLatestDialog() as MainAdsDialogEnhanced
            // No tap is made. The saved watch time marks that the dialog has run through its ads.
            compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); lastWatched() > 0L }
            // One more idle lets the dialog's last updates run before its views are read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("已观看 2/2", dialog.findViewById<android.widget.TextView>(R.id.progressText)!!.text.toString())
            assertFalse(dialog.isShowing)
        }
    }

    @Test
    fun timedInterstitialShowsAfterTheServersInterval() {
        serverConfig("globalInterstitialAd=1") { AdConfig.isInterstitialAdsEnabled() }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); InterstitialAdManager.getInstance().isRunning() }
            fun shown() = ShadowLog.getLogsForTag("InterstitialAdManager").any { it.msg.startsWith("插屏广告开始展示") }
            // In the background the timer waits; back in the foreground it starts its interval again.
            scenario.moveToState(Lifecycle.State.CREATED)
            // 70 s in the background is more than the 60 s interval, yet no interstitial shows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70))
            assertFalse(shown())
            scenario.moveToState(Lifecycle.State.RESUMED)
            // A page opened over the main screen: the ad shows there, at that page's trigger point.
            Robolectric.buildActivity(TextDetailActivity::class.java, Intent().putExtra("title", "关于我们")).setup()
            // The server's globalInterstitialInterval is 60 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50))
            assertFalse(shown())
            // The 50 s plus 11 s, 61 s in all, passes the 60 s interval counted from the return to
            // the foreground. At 50 s nothing had shown yet.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
            assertTrue(shown())
            assertTrue(interstitialShown("使用定时插屏触发点：INTER_DETAIL_TIMING"))
        }
    }

    @Test
    fun enteringAndLeavingTheReaderShowItsInterstitials() {
        serverConfig("globalInterstitialAd=1") { AdConfig.isInterstitialAdsEnabled() }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); exists("青石镇的灯") && SdkHolder.adSdkManager.adController.isReady() }
            // The title may appear in more than one node, so the first match is clicked.
            compose.onAllNodes(hasText("青石镇的灯")).onFirst().performClick()
            compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); exists("开始阅读") }
            compose.onAllNodes(hasText("开始阅读")).onFirst().performClick()
            compose.waitUntil(20_000) { interstitialShown("阅读界面插屏广告开始展示") }
            // Back goes through the activity's back dispatcher, which leaves the reader and should
            // log the leaving interstitial.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.waitUntil(20_000) { interstitialShown("=== 退出阅读界面展示插屏广告 ===") }
        }
    }

    @Test
    fun rewardedAdRunsItsSuccessActionOnlyAfterTheReward() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // Waits until the rewarded ad preloaded at start-up is ready.
            compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); SdkHolder.adSdkManager.isRewardedVideoReady() }
            val events = mutableListOf<String>()
            // A separate AdManagerImpl, initialised with the app context, shows that preloaded ad.
            val adManager = AdManagerImpl()
            adManager.initialize(AppContextHolder.context)
            adManager.showRewardedAd("REWARDED_MAIN", { events.add("success") }, { events.add("failure") })
            // Nothing runs before the ad has played out.
            assertTrue(events.isEmpty())
            shadowOf(Looper.getMainLooper()).idle()
            // Once the play's callbacks have run, only the success action has been recorded.
            assertEquals(listOf("success"), events)
            assertTrue(adManager.rewardAdPending)

            // The ad is used up: the next show fails without the success action.
            adManager.showRewardedAd("REWARDED_MAIN", { events.add("success") }, { events.add("failure") })
            shadowOf(Looper.getMainLooper()).idle()
            // The second show, with no new ad loaded, adds only a failure.
            assertEquals(listOf("success", "failure"), events)

            // A load that fails leaves no ad to show.
            ATRewardVideoAd.failNextLoad = true
            // With the next load set to fail, preloading leaves no ready ad.
            adManager.preloadRewardAd()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(adManager.isRewardAdReady())
            adManager.showRewardedAd("REWARDED_MAIN", { events.add("success") }, { events.add("failure") })
            // This failure is recorded before any idle, so a show with no ready ad fails at once.
            assertEquals(listOf("success", "failure", "failure"), events)
        }
    }
}
