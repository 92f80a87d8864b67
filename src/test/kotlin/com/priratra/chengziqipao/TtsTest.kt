/*
 * Tests read-aloud end to end. The text book's first chapter, or a given text, is handed to the
 * playback engine; audio files land under the cache's tts_audio directory; and Robolectric's media
 * player shadow plays them for a length derived from their size. VoiceConfig.state is the shared
 * place where the tests watch text, position and isPlaying. ComposeInitializer.stop after each
 * test ends playback so it does not run into the next test.
 */
package com.priratra.chengziqipao

import android.app.Application
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import unnamed.ComposeInitializer
import unnamed.ReaderAudioCache
import unnamed.VoiceConfig
import java.io.File
import java.time.Duration

/**
 * Read-aloud from the program's start against the replacement server: chapter text goes to its
 * speech socket, the audio that comes back is cached and played while the position moves on.
 * (The unlock of a locked chapter by a rewarded ad: UnlockTest.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TtsTest.SpeedMediaPlayer::class])
class TtsTest {
    /** The host's player keeps its playback speed, as a device's does (Robolectric's leaves it native). */
    @Implements(MediaPlayer::class)
    class SpeedMediaPlayer : ShadowMediaPlayer() {
        /**
         * Starts with a default PlaybackParams and returns whatever was last set.
         */
        private var params = PlaybackParams()

        @Implementation
        protected fun getPlaybackParams(): PlaybackParams = params

        @Implementation
        protected fun setPlaybackParams(value: PlaybackParams) {
            params = value
        }
    }

    init {
        // Sends Robolectric's log output to stdout so the engine's logs show in the test run.
        ShadowLog.stream = System.out
        StubServerProcess.ensureStarted()
        // The host's decoder: a file plays for as long as its mp3 bytes last at 48 kbit/s.
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            val file = File(source.toString())
            // Duration in ms is bytes / 6, because 48 kbit/s is 6000 bytes per second: for
            // example, a 30,000-byte file plays for 5000 ms. Missing files and short files get at
            // least 200 ms. The second value is the preparation delay.
            ShadowMediaPlayer.MediaInfo(if (file.isFile) (file.length() / 6).toInt().coerceAtLeast(200) else 200, 0)
        }
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun stopListening() {
        ComposeInitializer.stop()
    }

    /** Runs the app (its looper and its clock) until [done] or the timeout. */
    private fun runUntil(seconds: Long, done: () -> Boolean): Boolean {
        // Uses a wall-clock timeout. Each round waits for Compose to be idle, advances the main
        // looper by 100 ms of simulated time, and sleeps 20 ms so work on other threads can
        // progress. It returns false on timeout instead of failing, so callers assert with their
        // own message.
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            if (System.currentTimeMillis() > end) return false
            compose.waitForIdle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return true
    }

    /**
     * substring = true matches any node whose text contains the given text.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** Bookstore → the text book 青石镇的灯 → its detail with the chapter list. */
    private fun openBookDetail() {
        compose.waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idle(); shown("青石镇的灯") }
        compose.onAllNodesWithText("青石镇的灯").onFirst().performClick()
        compose.waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idle(); shown("开始阅读") }
        // The chapter rows are further down the detail's list.
        compose.onAllNodes(hasScrollToNodeAction()).onLast().performScrollToNode(hasText("第3章"))
    }

    /**
     * Returns an empty list while the directory does not exist, because listFiles returns null
     * then.
     */
    private fun audioFiles(): List<File> =
        File(ApplicationProvider.getApplicationContext<Application>().cacheDir, "tts_audio").listFiles()?.toList().orEmpty()

    @Test
    fun listeningToAChapterReadsItsTextAloudAndFollowsThePosition() {
        openBookDetail()
        // The first chapter is free: its headphones start the read-aloud at once.
        compose.onAllNodesWithContentDescription("听书").onFirst().performClick()
        assertTrue("the chapter text reaches the engine", runUntil(60) { VoiceConfig.state.fullText.startsWith("天刚亮") })
        assertTrue("its first chunk's audio plays", runUntil(120) { ReaderAudioCache.mediaPlayer != null })
        val head = audioFiles().first().readBytes().take(3)
        // The first three bytes either spell an ID3 tag or begin an MPEG frame sync: 0xFF followed
        // by a byte whose top three bits are set.
        assertTrue("mp3 from the speech socket", head == "ID3".toByteArray().toList() || (head[0] == 0xFF.toByte() && head[1].toInt() and 0xE0 == 0xE0))
        val positions = mutableListOf<Int>()
        // Samples the position on each round and stops once four distinct values have been seen.
        // The assert below repeats the check and puts the list in its message.
        runUntil(60) {
            positions.add(VoiceConfig.state.position)
            positions.distinct().size > 3
        }
        assertTrue("the position moves on: ${positions.distinct()}", positions.distinct().size > 3)
        assertTrue(VoiceConfig.state.isPlaying)
    }

    @Test
    fun engineSpeaksTextGivenToIt() {
        val text = "青石镇的灯亮了。老人坐在门口，慢慢地讲起从前的故事。那一年的雪下得很大，镇上的人都守在炉火旁边。"
        // Book 7001 with a single episode 700101, starting at index 0 and position 0. The engine
        // is expected to play the text to its end, stop, and save reader progress for the book
        // under that episode.
        ComposeInitializer.startPlayback(BookSummary(id = 7001, title = "青石镇的灯"), listOf(Episode(id = 700101, title = "第一章")), 0, text, 0)
        assertTrue(runUntil(120) { !VoiceConfig.state.isPlaying && VoiceConfig.state.position > 0 })
        assertEquals(700101, ComposeInitializer.loadReaderProgress(7001)!!.episodeId)
    }
}
