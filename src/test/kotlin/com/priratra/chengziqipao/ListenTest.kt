package com.priratra.chengziqipao

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import com.anythink.rewardvideo.api.ATRewardVideoAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Listening from the program's start, against the replacement server: an audiobook from the
 * bookstore, "开始听书", the reward ad of the unlock dialog, then the player plays the episode;
 * pause and next from the player screen and from the notification's actions.
 */
@RunWith(RobolectricTestRunner::class)
class ListenTest {
    init {
        StubServerProcess.ensureStarted()
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /** Lets the app, the player's thread and the ad stand-in run for [ms] of the host's time. */
    private fun run(ms: Long) {
        var left = ms
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(60)
            compose.waitForIdle()
            left -= 100
        }
    }

    private fun waitFor(text: String, timeoutMs: Long = 20_000) {
        compose.waitUntil(timeoutMs) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
    }

    private fun waitForIcon(description: String, timeoutMs: Long = 20_000) {
        var waited = 0L
        while (compose.onAllNodes(hasContentDescription(description)).fetchSemanticsNodes().isEmpty()) {
            if (waited >= timeoutMs) {
                println(compose.onRoot(useUnmergedTree = true).printToString(Int.MAX_VALUE))
                throw AssertionError("icon \"$description\" not shown")
            }
            run(200)
            waited += 200
        }
    }

    /** The position under the player's slider (m:ss), in seconds. */
    private fun shownPosition(): Int {
        val times = compose.onAllNodes(hasText(":", substring = true)).fetchSemanticsNodes()
            .mapNotNull { node -> node.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString("") }
            .filter { Regex("""\d+:\d\d""").matches(it) }
        val (m, s) = times.first().split(":")
        return m.toInt() * 60 + s.toInt()
    }

    /** Bookstore → search 山海 → 山海夜话 → 开始听书: the unlock dialog comes up. */
    private fun openDialog() {
        waitFor("精选")
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("山海")
        waitFor("山海夜话", 60_000)
        compose.onAllNodes(hasText("山海夜话")).onFirst().performClick()
        waitFor("开始听书")
        waitFor("第1集 会唱歌的石头")
        compose.onAllNodes(hasText("开始听书")).onFirst().performClick()
        run(300)
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    private fun watchAd() {
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_watch_read_ad)!!.performClick()
    }

    private fun notification(): Notification {
        val manager = ApplicationProvider.getApplicationContext<Application>().getSystemService(NotificationManager::class.java)
        return shadowOf(manager).allNotifications.first { it.extras.getCharSequence(Notification.EXTRA_SUB_TEXT) == "听书播放" }
    }

    private fun sendAction(title: String) {
        notification().actions.first { it.title == title }.actionIntent.send()
        run(300)
    }

    @Test
    fun episodePlaysAfterTheRewardAdAndPauseAndNextWorkOnScreen() {
        openDialog()
        watchAd()
        waitFor("第1集 会唱歌的石头")
        waitForIcon("暂停")
        run(3_000)
        val first = shownPosition()
        run(2_000)
        assertTrue("position moves", shownPosition() > first)

        // Pause on the screen: the button turns to play and the position stays.
        compose.onNode(hasContentDescription("暂停")).performClick()
        waitForIcon("播放")
        val paused = shownPosition()
        run(2_000)
        assertEquals(paused, shownPosition())

        // Next on the screen: after its reward ad, episode 2 plays.
        compose.onNode(hasContentDescription("下一集")).performClick()
        waitFor("第2集 山中的信使")
        waitForIcon("暂停")
    }

    @Test
    fun pauseAndNextFromTheNotification() {
        openDialog()
        watchAd()
        waitForIcon("暂停")
        assertEquals("第1集 会唱歌的石头", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString())

        sendAction("Pause")
        waitForIcon("播放")
        sendAction("Play")
        waitForIcon("暂停")

        sendAction("Next")
        waitFor("第2集 山中的信使")
        waitForIcon("暂停")
        run(1_000)
        assertEquals("第2集 山中的信使", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }

    @Test
    fun noRewardAdNoPlay() {
        openDialog()
        // The ad cannot load: the dialog says so and nothing plays.
        ATRewardVideoAd.failNextLoad = true
        watchAd()
        run(25_000)
        val desc = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_read_unlock_desc)!!.text.toString()
        assertTrue(desc, desc.contains("暂无可用广告") || desc.contains("未能解锁"))
        assertTrue(compose.onAllNodes(hasContentDescription("暂停")).fetchSemanticsNodes().isEmpty())
        val manager = ApplicationProvider.getApplicationContext<Application>().getSystemService(NotificationManager::class.java)
        assertNull(shadowOf(manager).allNotifications.firstOrNull { it.extras.getCharSequence(Notification.EXTRA_SUB_TEXT) == "听书播放" })
    }
}

/** The player itself against the replacement server: an episode's WAV plays and its position moves; the notification's pause and next reach the player and the screen's navigation. */
@RunWith(RobolectricTestRunner::class)
class ListenPlayerTest {
    init {
        StubServerProcess.ensureStarted()
    }

    @Test
    fun episodePlaysAndTheNotificationPausesAndGoesNext() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val repo = unnamed.EpisodeRepository(app)
        var nexts = 0
        repo.listener = { nexts++ }
        repo.update()
        kotlinx.coroutines.runBlocking {
            repo.play(BookSummary(id = 2001, title = "山海夜话"), Episode(id = 200101, title = "第一集", audioUrl = "https://audio-api.example/media/200101.wav"), 0L)
        }
        val player = repo.player!!
        repeat(16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(250)
        }
        assertTrue(player.isPlaying)
        assertTrue(player.currentPosition > 0)
        val manager = app.getSystemService(NotificationManager::class.java)
        val shown = shadowOf(manager).allNotifications.first()
        assertEquals("第一集", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("听书播放", shown.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString())
        shown.actions.first { it.title == "Pause" }.actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!player.playWhenReady)
        shadowOf(manager).allNotifications.first().actions.first { it.title == "Next" }.actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, nexts)
    }
}
