/*
 * Waits half a second, then resolves the current episode's playable media and loads it into the
 * player controller, or records an error message.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import kotlinx.coroutines.delay

class MediaResolveCoroutine(
    private val playerController: EpisodeRepository,
    private val episodeState: MutableState<Episode?>,
    private val repository: BookRepository,
    private val bookState: MutableState<BookSummary?>,
    private val progressState: MutableState<Float>,
    private val errorState: MutableState<String?>,
) {
    suspend fun resolve() {
        delay(500)
        // With no current episode, it returns without touching the error state.
        val episode = episodeState.value ?: return
        // A thrown exception becomes null and so takes the error branch.
        val resolved = runCatching { repository.resolveEpisode(episode.id, true) }.getOrNull()
        if (resolved != null) {
            // Metadata is set only when a book is known; media and progress are applied either
            // way.
            bookState.value?.let { book ->
                playerController.setMetadata(book.title, episode.title, book.coverUrl)
            }
            playerController.setMedia(resolved.mediaUrl, resolved.headers)
            playerController.setProgress(progressState.value)
            // Clears any earlier error after a successful load.
            errorState.value = null
        } else {
            errorState.value = "音频播放失败，请尝试重新播放"
        }
    }
}
