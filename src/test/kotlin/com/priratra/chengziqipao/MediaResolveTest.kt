/*
 * Runs MediaResolveCoroutine.resolve for one episode of book 2001 against StubServerProcess, then
 * inspects the EpisodeRepository's player and the error state. The helper passes every input as
 * Compose state and blocks until resolve returns. It then drains the main looper so that work
 * posted to the player has landed before the asserts read it.
 */
package com.priratra.chengziqipao

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.BookRepository
import unnamed.MediaResolveCoroutine
import unnamed.EpisodeRepository

/** An episode's media is resolved through the AudioApi (/api/episodes/{id}/resolve) of the replacement server and handed to the player. */
@RunWith(RobolectricTestRunner::class)
class MediaResolveTest {
    init {
        StubServerProcess.ensureStarted()
    }

    private fun resolve(episodeId: Int): Pair<EpisodeRepository, String?> {
        val controller = EpisodeRepository(ApplicationProvider.getApplicationContext())
        // This starts as a non-null message. A null afterwards therefore shows that resolve
        // cleared it, and the failure test shows that it was replaced by the fixed message.
        val error = mutableStateOf<String?>("earlier error")
        runBlocking {
            MediaResolveCoroutine(
                controller,
                mutableStateOf(Episode(id = episodeId, title = "第一集")),
                BookRepository(),
                mutableStateOf(BookSummary(id = 2001, title = "山海夜话")),
                mutableStateOf(0f),
                error,
            ).resolve()
        }
        // Drains the tasks that resolve posted to the main looper before the player is read.
        shadowOf(Looper.getMainLooper()).idle()
        return controller to error.value
    }

    @Test
    fun episodeMediaComesFromTheServer() {
        val (controller, error) = resolve(200101)
        assertNull(error)
        val item = controller.player!!.currentMediaItem!!
        assertEquals("https://audio-api.example/media/200101.wav", item.localConfiguration!!.uri.toString())
        assertEquals("第一集", item.mediaMetadata.title.toString())
        assertEquals("山海夜话", item.mediaMetadata.artist.toString())
    }

    @Test
    fun unknownEpisodeShowsTheErrorAndSetsNoMedia() {
        val (controller, error) = resolve(999901)
        assertEquals("音频播放失败，请尝试重新播放", error)
        assertNull(controller.player!!.currentMediaItem)
    }
}
