/*
 * Runs MainActivity under a compose rule and drives the welfare tab. Once the fetched gate count
 * is cached, the tab shows a progress counter; an ad closed before its reward adds nothing, and
 * two full ads bring up a WebView on the configured page. Robolectric's WebView only records what
 * it is given, so the test downloads the page itself, pulls a book id and a book link out of it,
 * and calls the two JavaScript interfaces directly. A count of zero opens the page at once, with
 * no counter.
 */
package com.priratra.chengziqipao

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.JsCallToDartParams
import unnamed.StaticBridgeHandler

/**
 * The welfare tab from the program's start, against the replacement server (its gate asks for 2
 * rewarded ads and links the welfare page): the gate, the ads that open it, the page and its bridges.
 */
@RunWith(RobolectricTestRunner::class)
class WelfareTest {
    init {
        // Runs in each test's constructor, before the rule launches MainActivity, so
        // MainActivity's config fetch has a server to reach.
        StubServerProcess.ensureStarted()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /** AppScreens.screen is process-wide and this class's tests share one process: each starts on the main screen. */
    @org.junit.Before
    fun mainScreen() {
        compose.runOnUiThread { unnamed.AppScreens.screen.value = unnamed.LoadingState }
    }

    private val gatePrefs get() = compose.activity.getSharedPreferences("welfare_webview_config", 0)

    /**
     * Walks the view tree depth first and collects every WebView. The page is an Android View,
     * which the compose finders do not see.
     */
    private fun webViews(v: View): List<WebView> = when (v) {
        is WebView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun welfareWebView(): WebView {
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); webViews(compose.activity.window.decorView).isNotEmpty() }
        // single fails when there is no WebView or more than one.
        return webViews(compose.activity.window.decorView).single()
    }

    private fun shows(text: String) = compose.onAllNodes(hasText(text), true).fetchSemanticsNodes().isNotEmpty()

    /** Waits for MainActivity's gate config fetch, then taps the 福利 tab. */
    private fun openWelfareTab() {
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); gatePrefs.contains("cached_tab4Adtimes") }
        // isSelectable picks the tab itself rather than another node with the same text.
        compose.onNode(hasText("福利") and isSelectable()).performClick()
        compose.waitForIdle()
    }

    /** Taps the gate's ad button and waits out the ad and the 2-second cooldown. */
    private fun watchGateAd(button: String) {
        compose.onNodeWithText(button).performClick()
        compose.waitForIdle()
        // Advancing 3 seconds clears the 2-second cooldown, so the next tap is not lost to it.
        compose.mainClock.advanceTimeBy(3_000)
        compose.waitForIdle()
    }

    @Test
    fun gateOpensAfterTheServersCountThenThePageAndItsBridgeReachTheApp() {
        openWelfareTab()
        compose.onNodeWithText("进度：0/2").assertExists()
        // An ad closed before its reward does not count.
        com.anythink.rewardvideo.api.ATRewardVideoAd.closeNextEarly = true
        watchGateAd("看视频奖励")
        compose.onNodeWithText("进度：0/2").assertExists()
        watchGateAd("看视频奖励")
        compose.onNodeWithText("进度：1/2").assertExists()
        assertTrue(webViews(compose.activity.window.decorView).isEmpty())
        // After one counted ad, the button reads "继续看视频".
        watchGateAd("继续看视频")
        assertEquals(2, gatePrefs.getInt("cached_welfare_gate_watch_count", 0))
        val webView = welfareWebView()
        val loaded = shadowOf(webView).lastLoadedUrl
        // Only the prefix is checked, because an _appFresh query value is appended to the
        // configured address.
        assertTrue(loaded, loaded.startsWith("https://config.example/welfare/index.html?_appFresh="))
        val page = URL(loaded).readText()
        assertTrue(page.contains("FangTangBridge.jsCallToDart"))
        // The page's 目录 button: StaticBridge answers the page's callback with the book's chapters.
        val staticBridge = shadowOf(webView).getJavascriptInterface("StaticBridge") as StaticBridgeHandler
        // Takes the first quoted argument of the page's fetchBookSectionID call and makes that
        // call with the callback name onSections, as the page's button would.
        staticBridge.fetchBookSectionID(Regex("fetchBookSectionID\\('([^']+)'").find(page)!!.groupValues[1], "onSections")
        // The answer arrives later through evaluateJavascript, so the test waits until the shadow
        // has recorded a script.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); shadowOf(webView).lastEvaluatedJavascript != null }
        // The chapters arrive as a JSON string, hence the escaped quotes, and hold at least one
        // chapter whose first field is its title.
        assertTrue(Regex("""window\["onSections"]\(.*\\"chapters\\":\[\{\\"title""").containsMatchIn(shadowOf(webView).lastEvaluatedJavascript))
        val fangTang = shadowOf(webView).getJavascriptInterface("FangTangBridge") as JsCallToDartParams
        // What the page's first book link sends: the app stages the article behind its rewarded ad.
        val (title, url) = Regex("data-title=\"([^\"]+)\" data-url=\"([^\"]+)\"").find(page)!!.destructured
        // Sends the page's message shape with empty text. The title then showing in compose proves
        // the article was staged.
        fangTang.jsCallToDart("""{"title":"$title","url":"$url","text":""}""")
        compose.waitForIdle()
        compose.onNodeWithText(title).assertExists()
    }

    @Test
    fun aCountOfZeroOrLessOpensTheGateAtOnce() {
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); gatePrefs.contains("cached_tab4Adtimes") }
        // commit writes at once, so the count of 0 is stored before the tab is tapped.
        gatePrefs.edit().putInt("cached_tab4Adtimes", 0).commit()
        compose.onNode(hasText("福利") and isSelectable()).performClick()
        compose.waitForIdle()
        assertTrue(!shows("进度：0/0"))
        assertTrue(shadowOf(welfareWebView()).lastLoadedUrl.startsWith("https://config.example/welfare/index.html"))
    }
}
