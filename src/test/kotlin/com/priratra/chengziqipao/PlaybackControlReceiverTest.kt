/*
 * Sends broadcasts to the app's own package with a "command" extra and checks how the receiver
 * changes the shared VoiceConfig.state. Each test seeds that global state first, because it
 * outlives a single test. The tests compare whole ListenState values so that index, items and
 * isPlaying are checked together.
 */
package com.priratra.chengziqipao

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import unnamed.ListenState
import unnamed.VoiceConfig

/** The notification's broadcasts reach PlaybackControlReceiver (as the manifest registers it) and change the listen state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackControlReceiverTest {
    private fun send(command: String, action: String = "com.priratra.chengziqipao.TTS_PLAYBACK_ACTION") {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // setPackage limits the broadcast to this app's receivers. The idle that follows delivers
        // it on the main looper before the caller asserts.
        context.sendBroadcast(Intent(action).setPackage(context.packageName).putExtra("command", command))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pauseAndNextChangeThePlaybackState() {
        // Starts at the middle of three items and playing, so pause, next and previous each have
        // room to act.
        VoiceConfig.state = ListenState(index = 1, items = listOf("a", "b", "c"), isPlaying = true)
        send("pause")
        assertEquals(ListenState(1, listOf("a", "b", "c"), false), VoiceConfig.state)
        send("next")
        assertEquals(ListenState(2, listOf("a", "b", "c"), true), VoiceConfig.state)
        // Past the last item, next stays on it.
        send("next")
        assertEquals(2, VoiceConfig.state.index)
        send("previous")
        assertEquals(1, VoiceConfig.state.index)
    }

    @Test
    fun otherActionsAndUnknownCommandsLeaveTheStateAlone() {
        val before = ListenState(index = 0, items = listOf("a", "b"), isPlaying = true)
        VoiceConfig.state = before
        // First a known command under an unknown action, then an unknown command under the default
        // action; neither should change the state.
        send("pause", action = "com.priratra.chengziqipao.OTHER")
        send("rewind")
        assertEquals(before, VoiceConfig.state)
    }
}
