/*
 * Loads one book's detail into Compose state, setting the loading flag, book id and error text
 * around the attempt. It calls ensureBookDetail up to twice, one second apart; if both yield
 * nothing, the detail is cleared and the error state gets a fixed message with the book id and the
 * last error. A found detail has its episodes normalized. If none remain, it waits a second and
 * tries refreshBookDetail once, falling back to the normalized copy.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.priratra.chengziqipao.BookDetail
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import kotlinx.coroutines.delay

internal class BookDetailLoader(
    private val bookId: Int,
    private val errorMessageState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
    private val loadingBookIdState: MutableState<Int?>,
    private val repository: BookRepository,
    private val summary: BookSummary,
    private val detailState: MutableState<BookDetail?>
) {

    suspend fun load() {
        errorMessageState.value = null
        loadingState.value = true
        loadingBookIdState.value = bookId
        var detail: BookDetail? = null
        var error: String? = null
        try {
            detail = repository.ensureBookDetail(summary)
        } catch (t: Throwable) {
            // Uses the exception message, else its class name, else a fixed text; a retry failure
            // overwrites this.
            error = t.message ?: t::class.simpleName ?: "ensureBookDetail failed"
        }
        // Retry once after a short pause
        if (detail == null) {
            delay(1000)
            try {
                detail = repository.ensureBookDetail(summary)
            } catch (t: Throwable) {
                error = t.message ?: t::class.simpleName ?: "ensureBookDetail retry failed"
            }
        }
        if (detail == null) {
            detailState.value = null
            errorMessageState.value = "详情加载失败，请稍后重试\nbookId=$bookId\n${error.orEmpty()}"
            loadingState.value = false
            return
        }
        // Copies the detail with its episode list replaced by the result of
        // BookKeys.normalizeEpisodes.
        val deduped = BookDetail.copy(detail, BookKeys.normalizeEpisodes(detail.episodes as List<Episode>), null, 8192)
        if (deduped.episodes.isNotEmpty()) {
            detailState.value = deduped
            errorMessageState.value = null
            loadingState.value = false
            return
        }
        delay(1000)
        val refreshed = try {
            repository.refreshBookDetail(summary)
        } catch (t: Throwable) {
            // A refresh failure only updates the local error text, which is never shown, because
            // the error state is cleared just below.
            error = t.message ?: t::class.simpleName ?: error
            null
        }
        detailState.value = refreshed?.let { BookDetail.copy(it, BookKeys.normalizeEpisodes(it.episodes as List<Episode>), null, 8192) } ?: deduped
        errorMessageState.value = null
        loadingState.value = false
    }
}
