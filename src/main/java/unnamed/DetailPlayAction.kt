/*
 * Works as the three-argument play callback. On the caller's thread it hands isPlaying to the
 * repository, sets the current book, clears playing, raises loading, and moves to ReaderAltState
 * after saving the current screen in returnScreen. A coroutine in scope then gets the episodes and
 * plays one.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Play on a welfare book's audio detail (WelfareProductState): the chosen episode plays in the
 * player screen, which returns here. Without a list, the first episode of the book's source page.
 */
class DetailPlayAction(
    private val scope: CoroutineScope,
    private val book: BookSummary,
    private val episodeRepository: EpisodeRepository,
    private val returnScreen: MutableState<*>,
    private val screen: MutableState<ReaderState>,
    private val currentBook: MutableState<BookSummary?>,
    private val isPlaying: MutableState<Boolean>,
    private val isLoadingAudio: MutableState<*>,
) : (BookSummary, List<Episode>, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(summary: BookSummary, list: List<Episode>, index: Int) {
        val loading = isLoadingAudio as MutableState<Any?>
        episodeRepository.playingState = isPlaying
        currentBook.value = book
        isPlaying.value = false
        loading.value = true
        (returnScreen as MutableState<Any?>).value = screen.value
        screen.value = ReaderAltState
        scope.launch {
            try {
                // An empty list is replaced by the source page's episodes, fetched on
                // Dispatchers.IO; a null source URL becomes an empty string.
                val episodes = list.ifEmpty { withContext(Dispatchers.IO, FetchRequest(book.sourceUrl.orEmpty())) }
                // The index is clamped: index 7 with three episodes plays the third episode, from
                // 0 ms. An empty fetched list makes coerceIn throw, and the catch below turns that
                // into isPlaying false.
                episodeRepository.play(book, episodes[index.coerceIn(0, episodes.lastIndex)], 0L)
                isPlaying.value = true
            } catch (e: Exception) {
                isPlaying.value = false
            } finally {
                // Loading is cleared whether playback started or failed.
                loading.value = false
            }
        }
    }
}
