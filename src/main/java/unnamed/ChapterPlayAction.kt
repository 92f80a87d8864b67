/*
 * Starts playback of one episode. The UI states are set first (book chosen, not playing, loading),
 * then the player's scope plays the episode from position 0. Success sets isPlaying, any Exception
 * clears it, and loading is cleared either way.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import kotlinx.coroutines.launch

/** Plays one chapter's audio from a chapter list (kind 0), on the player's own scope. */
class ChapterPlayAction(
    private val episodeRepository: EpisodeRepository,
    private val currentBook: MutableState<BookSummary?>,
    private val isPlaying: MutableState<Boolean>,
    private val isLoadingAudio: MutableState<*>,
    private val kind: Int,
) : (BookSummary, Episode) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(book: BookSummary, episode: Episode) {
        val loading = isLoadingAudio as MutableState<Any?>
        // The repository is given this screen's isPlaying state before playback starts, so both
        // write the same state.
        episodeRepository.playingState = isPlaying
        currentBook.value = book
        isPlaying.value = false
        loading.value = true
        episodeRepository.scope.launch {
            try {
                episodeRepository.play(book, episode, 0L)
                isPlaying.value = true
            } catch (e: Exception) {
                isPlaying.value = false
            } finally {
                loading.value = false
            }
        }
    }
}
