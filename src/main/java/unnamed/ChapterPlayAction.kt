package unnamed

import androidx.compose.runtime.MutableState
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import kotlinx.coroutines.launch

/**
 * The chapter list's "听书" (kind 0), on the player's own scope: the book playing now pauses or
 * goes on; another book plays from the episode it names (lastEpisodeId), else its first, taken
 * from the book's detail.
 */
class ChapterPlayAction(
    private val episodeRepository: EpisodeRepository,
    private val currentBook: MutableState<BookSummary?>,
    private val isPlaying: MutableState<Boolean>,
    private val isLoadingAudio: MutableState<*>,
    private val kind: Int,
) : (BookSummary) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(book: BookSummary) {
        if (currentBook.value?.id == book.id && episodeRepository.hasMedia()) {
            if (isPlaying.value) episodeRepository.pause() else episodeRepository.resume()
            return
        }
        val loading = isLoadingAudio as MutableState<Any?>
        episodeRepository.playingState = isPlaying
        currentBook.value = book
        isPlaying.value = false
        loading.value = true
        episodeRepository.scope.launch {
            try {
                val episodes = BookRepository().fetchBookDetail(book).episodes as List<Episode>
                val episode = episodes.firstOrNull { it.id == book.lastEpisodeId } ?: episodes.first()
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
