package unnamed

import androidx.compose.runtime.MutableState
import com.priratra.chengziqipao.BookDetail
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class BookDetailLoadEffect(
    private val bookId: Int,
    private val repository: BookRepository,
    private val errorState: MutableState<String?>,
    private val detailState: MutableState<BookDetail?>,
    private val loadingState: MutableState<Boolean>,
    /** The API base the book's detail is served from (null: the novel API). */
    private val detailApiBase: String? = null,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Loads the detail. If its episode list is empty, waits and loads it once more;
     * a failed second load keeps the first result.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        // Clears any earlier error so a reload does not keep showing a stale message.
        errorState.value = null

        val result = runCatching {
            repository.fetchBookDetail(BookSummary(id = bookId, localDetailApiBase = detailApiBase))
        }
        if (result.isSuccess) {
            val b = result.getOrThrow()
            detailState.value = BookDetail.copy(b, BookKeys.normalizeEpisodes(b.episodes as List<Episode>), null, 8192)
            // Loading ends with the first result, so that result is on screen during the retry
            // wait.
            loadingState.value = false

            // Empty episode list: wait, then load again once.
            if (b.episodes.isEmpty()) {
                // delay is cancellable; if the calling scope is cancelled, the second load never
                // happens.
                delay(retryDelayMs)
                val retry = runCatching {
                    repository.fetchBookDetail(BookSummary(id = bookId, localDetailApiBase = detailApiBase))
                }
                retry.exceptionOrNull()?.let { if (it is CancellationException) throw it }
                // A failed retry changes nothing: the first detail stays and no error is set.
                if (retry.isSuccess) {
                    val rb = retry.getOrThrow()
                    detailState.value = BookDetail.copy(rb, BookKeys.normalizeEpisodes(rb.episodes as List<Episode>), null, 8192)
                }
            }
        }

        // Initial request failed
        val error = result.exceptionOrNull()
        if (error is CancellationException) throw error
        // Only the first load can set the error, and doing so drops any detail already shown.
        if (error != null) {
            detailState.value = null
            errorState.value = "详情加载失败，请稍后重试"
        }
        loadingState.value = false
    }

    companion object {
        /** Delay before retrying when episodes list is empty on first load. */
        val retryDelayMs = 4000L
    }
}
