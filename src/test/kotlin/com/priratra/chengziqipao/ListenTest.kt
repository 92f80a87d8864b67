/*
 * Checks listening end to end: from the home to an audiobook's detail, through the unlock dialog
 * and the reward ad, to the player and its controls, the episode list sheet, the floating bar and
 * the playback notification's actions. The class runs in a taller window and grants
 * POST_NOTIFICATIONS, so the notification can be posted and read back. Unlike FromStartTest's
 * helpers, its waits advance the main looper's clock in 100 ms steps, so delayed work such as
 * playback progress and the ad's timers fires. run also sleeps on each step, which gives the
 * player's own thread real time.
 */
package com.priratra.chengziqipao

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import com.anythink.rewardvideo.api.ATRewardVideoAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.lastSelectedTabKey
import java.time.Duration

/**
 * Listening from the program's start, against the replacement server: the audiobook 山海夜话 from
 * the bookstore's 有声精选 section, "开始听书", the REWARDED_LISTEN ad, then the player plays the
 * episode; pause and next from the player screen and from the playback notification's actions.
 */
@RunWith(RobolectricTestRunner::class)
// A phone's height: on Robolectric's default 470dp the player's controls lie below the window.
@Config(qualifiers = "w360dp-h780dp")
class ListenTest : FromStartTest() {
    init {
        // The last home tab is process-wide too; each test starts as a fresh start would.
        lastSelectedTabKey = ""
        // Granting the permission through the shadow lets the app post the playback notification
        // that notification() looks up.
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Lets the app, the player's thread and the ad stand-in run for [ms] of the test clock. */
    private fun run(ms: Long) {
        // Each pass advances the looper 100 ms and sleeps 40 ms of real time, so 2_000 gives 20
        // passes; a remainder rounds up to a whole pass, for example 250 gives 3.
        var left = ms
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(40)
            left -= 100
        }
        // waitForIdle afterwards lets Compose recompose with what the passes changed.
        compose.waitForIdle()
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        try {
            compose.waitUntil(20_000) {
                // idleFor moves the clock forward, so posts delayed into the next 100 ms also run
                // on each pass, not only those already due.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                condition()
            }
        } catch (e: Throwable) {
            println(compose.onRoot(useUnmergedTree = true).printToString(Int.MAX_VALUE))
            // Wrapping the failure in an AssertionError with what as its message names the step
            // that stalled.
            throw AssertionError(what, e)
        }
    }

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun icon(description: String) = compose.onAllNodes(hasContentDescription(description)).fetchSemanticsNodes().isNotEmpty()

    /** The position under the player's slider (m:ss), in seconds. */
    private fun shownPosition(): Int {
        // Takes the first text containing a colon whose whole text is minutes, a colon and
        // two-digit seconds, for example 1:05, which gives 65; first throws if none matches.
        val time = compose.onAllNodes(hasText(":", substring = true)).fetchSemanticsNodes()
            .mapNotNull { it.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString("") }
            .first { Regex("""\d+:\d\d""").matches(it) }
        val (m, s) = time.split(":")
        return m.toInt() * 60 + s.toInt()
    }

    /** Bookstore → scroll the home to 山海夜话 (有声精选) → its detail with the episode list. */
    private fun openAudiobook() {
        scrollHomeTo("山海夜话", tap = true)
        // The home's book carries its source page: the episodes come from the crawler's chapter list.
        waitUntil("detail") { shown("开始听书") && shown("共3集（外部源）") }
    }

    /** 开始听书 opens the unlock dialog of episode 1; returns its button "看视频免费解锁". */
    private fun openGate(): TextView {
        openAudiobook()
        compose.onAllNodes(hasText("开始听书") and hasClickAction()).onFirst().performClick()
        // The unlock dialog is a view dialog, not Compose, so it is found through ShadowDialog.
        waitUntil("unlock dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The button is looked up by its view id in the dialog's layout; !! fails right here if it
        // is missing.
        return ShadowDialog.getLatestDialog().findViewById(R.id.btn_watch_read_ad)!!
    }

    /** Through the gate: the reward ad plays through, then the player screen plays episode 1. */
    private fun startListening() {
        openGate().performClick()
        // The episode title together with the 暂停 icon shows that the player is open and playing.
        waitUntil("episode 1 playing") { shown("第1集 会唱歌的石头") && icon("暂停") }
    }

    private fun notification(): Notification {
        val manager = ApplicationProvider.getApplicationContext<Application>().getSystemService(NotificationManager::class.java)
        // The playback notification is picked by its sub text 听书播放, which skips any other
        // notification; first throws while it is absent, and the notification wait relies on that.
        return shadowOf(manager).allNotifications.first { it.extras.getCharSequence(Notification.EXTRA_SUB_TEXT) == "听书播放" }
    }

    private fun sendAction(title: String) {
        // Sends the action's PendingIntent as a tap would, then runs 300 ms so the player can
        // react.
        notification().actions.first { it.title == title }.actionIntent.send()
        run(300)
    }

    @Test
    fun anEpisodePlaysAfterTheRewardAdAndPauseAndNextWorkOnTheScreen() {
        startListening()
        run(2_000)
        // Two seconds of play come first, and then the position must rise above the value read
        // here.
        val first = shownPosition()
        waitUntil("position moves") { shownPosition() > first }

        compose.onNode(hasContentDescription("暂停")).performClick()
        waitUntil("paused") { icon("播放") }
        val paused = shownPosition()
        run(2_000)
        // After two more seconds while paused, the position must not have moved.
        assertEquals(paused, shownPosition())

        // Next: after its reward ad, episode 2 plays.
        compose.onNode(hasContentDescription("下一集")).performClick()
        waitUntil("episode 2 playing") { shown("第2集 山中的信使") && icon("暂停") }
    }

    @Test
    fun anEpisodeRowOfTheListPlaysAfterItsUnlock() {
        openAudiobook()
        // The rows (EpisodeListItem): number, title; a tap goes through the unlock gate.
        compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("共3集（外部源）"))).performScrollToNode(hasText("山中的信使", substring = true))
        compose.onAllNodes(hasText("山中的信使", substring = true) and hasClickAction()).onFirst().performClick()
        waitUntil("unlock dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_watch_read_ad)!!.performClick()
        waitUntil("episode 2 playing") { shown("第2集 山中的信使") && icon("暂停") }
    }

    @Test
    fun theFloatingPlayerShowsOnTheHomeWhileOnePlaysAndOpensThePlayer() {
        startListening()
        // Back leaves the player for the home while the episode keeps playing.
        compose.onNode(hasContentDescription("返回")).performClick()
        // The bookstore's floating bar (ListenFloatingLambda): its fold button leaves the handle, which opens the player.
        waitUntil("the floating player on the home") { icon("关闭") }
        compose.onNode(hasContentDescription("关闭")).performClick()
        waitUntil("folded") { icon("展开听书悬浮窗") }
        compose.onNode(hasContentDescription("展开听书悬浮窗")).performClick()
        waitUntil("the player, still playing") { shown("第1集 会唱歌的石头") && icon("暂停") }
    }

    @Test
    fun anAudiobookWithoutASourcePagePlaysFromItsDetailById() {
        // tap is true, so the scroll and the tap happen in one retry.
        scrollHomeTo("灯下说书", tap = true)
        // No source page: the audio API's detail by id (BookDetailLazyContent, BookDetailHeader).
        waitUntil("detail by id") { shown("开始听书") && shown("共3集") }
        // Its listen gate: the reward ad, then episode 1 plays.
        compose.onAllNodes(hasText("开始听书") and hasClickAction()).onFirst().performClick()
        waitUntil("episode 1 playing") { shown("第1集 开场白") && icon("暂停") }
    }

    @Test
    fun thePlayersEpisodeListPlaysTheChosenEpisode() {
        startListening()
        compose.onAllNodes(hasContentDescription("目录") and hasClickAction()).onFirst().performClick()
        // The sheet's list (EpisodeDirectoryContent): a tap closes it and plays that episode after its reward ad.
        waitUntil("episode list") { shown("共3集") }
        compose.onAllNodes(hasText("第2集 山中的信使") and hasClickAction()).onFirst().performClick()
        // The absence of 共3集 confirms the sheet has closed.
        waitUntil("episode 2 playing") { shown("第2集 山中的信使") && icon("暂停") && !shown("共3集") }
    }

    @Test
    fun pauseAndNextFromTheNotification() {
        startListening()
        // runCatching turns notification()'s throw into false until the notification is posted.
        waitUntil("notification") { runCatching { notification() }.isSuccess }
        assertEquals("第1集 会唱歌的石头", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString())

        // The notification's actions are matched by their English titles Pause, Play and Next, not
        // by the screen's icon descriptions.
        sendAction("Pause")
        waitUntil("paused from the notification") { icon("播放") }
        sendAction("Play")
        waitUntil("playing again") { icon("暂停") }

        sendAction("Next")
        waitUntil("episode 2 from the notification") {
            shown("第2集 山中的信使") && icon("暂停") &&
                notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString() == "第2集 山中的信使"
        }
    }

    @Test
    fun aRewardAdClosedBeforeItsRewardDoesNotPlay() {
        val watch = openGate()
        // Set between opening the dialog and tapping, so it applies to the ad that this tap
        // starts.
        ATRewardVideoAd.closeNextEarly = true
        watch.performClick()
        // Closed without the reward: the dialog says so, stays, and no player opens.
        val desc = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_read_unlock_desc)!!
        waitUntil("not unlocked") { desc.text.contains("广告未看完，未能解锁") }
        // Another second confirms that the dialog stays and that no player appears later.
        run(1_000)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Neither the pause icon nor the next icon is present, so no player screen opened.
        assertTrue(!icon("暂停") && !icon("下一集"))
    }
}
