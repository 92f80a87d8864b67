package com.priratra.chengziqipao

import android.app.Application
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import unnamed.AppContextHolder
import unnamed.ComposeInitializer
import unnamed.ReaderAudioCache
import unnamed.VoiceConfig
import java.io.File
import java.time.Duration

/** Read-aloud: chapter text goes to the speech socket of the replacement server, and the audio that comes back is cached and played. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [TtsTest.SpeedMediaPlayer::class])
class TtsTest {
    /** The host's player keeps its playback speed, as a device's does (Robolectric's leaves it native). */
    @Implements(MediaPlayer::class)
    class SpeedMediaPlayer : ShadowMediaPlayer() {
        private var params = PlaybackParams()

        @Implementation
        protected fun getPlaybackParams(): PlaybackParams = params

        @Implementation
        protected fun setPlaybackParams(value: PlaybackParams) {
            params = value
        }
    }

    private val text = "青石镇的灯亮了。老人坐在门口，慢慢地讲起从前的故事。" +
        "那一年的雪下得很大，镇上的人都守在炉火旁边。孩子们围着他，听得入了神，连饭都忘了吃。"

    @Before
    fun setUp() {
        ShadowLog.stream = System.out
        StubServerProcess.ensureStarted()
        AppContextHolder.context = ApplicationProvider.getApplicationContext()
        // The host's decoder: a file plays for as long as its mp3 bytes last at 48 kbit/s.
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            val file = File(source.toString())
            ShadowMediaPlayer.MediaInfo(if (file.isFile) (file.length() / 6).toInt().coerceAtLeast(200) else 200, 0)
        }
    }

    private fun runUntil(seconds: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun chapterTextIsSpokenPlayedAndFollowed() {
        val book = BookSummary(id = 7001, title = "青石镇的灯")
        ComposeInitializer.startPlayback(book, listOf(Episode(id = 700101, title = "第一章")), 0, text, 0)
        runUntil(60) { ReaderAudioCache.mediaPlayer != null }
        assertEquals(text, VoiceConfig.state.fullText)
        assertTrue("${VoiceConfig.state}", VoiceConfig.state.isPlaying)
        val audio = File(ApplicationProvider.getApplicationContext<Application>().cacheDir, "tts_audio").listFiles()!!
        assertTrue(audio.isNotEmpty())
        // mp3 from the socket: an ID3 tag or a frame sync at the start.
        val head = audio.first().readBytes().take(3)
        assertTrue(head == "ID3".toByteArray().toList() || (head[0] == 0xFF.toByte() && head[1].toInt() and 0xE0 == 0xE0))

        var positions = mutableListOf<Int>()
        runUntil(120) {
            positions.add(VoiceConfig.state.position)
            !VoiceConfig.state.isPlaying
        }
        assertFalse(VoiceConfig.state.isPlaying)
        assertTrue("the position moves on: $positions", positions.distinct().size > 2)
        assertTrue(positions.last() > text.length / 2)
        val progress = ComposeInitializer.loadReaderProgress(7001)
        assertNotNull(progress)
        assertEquals(700101, progress!!.episodeId)
    }
}
