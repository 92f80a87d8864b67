/*
 * Loads one bookstore category's books into shared Compose state. A run logs a page event, clears
 * the error, and fills a first frame from cached state, the startup snapshot or a category fetch.
 * Only the first run for a key, as recorded in loadingKeys, then requests a 30-item page and
 * replaces that entry. The loading flag is raised only when nothing at all is cached.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.priratra.chengziqipao.BookSummary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal class LoadBooksCoroutine(
    private val tracker: EventTracker,
    private val categoryKey: String,
    private val repository: BookRepository,
    private val loadingKeys: MutableSet<String>,
    private val selectedCategoryState: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val booksByCategoryState: MutableState<Map<String, List<BookSummary>>>,
    private val loadingState: MutableState<Boolean>,
) {
    suspend fun run() {
        val key = categoryKey
        // Maps the selected label to a tracking page; any label not listed falls back to
        // NOVEL_STORE.
        val bq = when (selectedCategoryState.value) {
            "女生" -> TrackPage.NOVEL_GIRL
            "完结" -> TrackPage.NOVEL_RANKING
            "推荐" -> TrackPage.NOVEL_TODAY_RECOMMEND
            "新书" -> TrackPage.NOVEL_PUBLISH
            "男生" -> TrackPage.NOVEL_BOY
            else -> TrackPage.NOVEL_STORE
        }
        tracker.track(bq, NavTarget.STORE, selectedCategoryState.value, "书城分类")
        errorState.value = null
        val isRecommend = key == "recommend"
        var firstFrame = booksByCategoryState.value[key] ?: emptyList()
        // The spinner shows only when this key has no books and no category has any. For example,
        // switching to an uncached tab while another tab has books keeps it off.
        loadingState.value = firstFrame.isEmpty() && booksByCategoryState.value.isEmpty()
        if (firstFrame.isEmpty()) {
            // A snapshot counts as usable only when its revision is above zero; otherwise the code
            // waits for a warm-up.
            var startupState = repository.startupState().takeIf { it.revision > 0L }
            if (startupState == null) {
                // Wait a bounded time for the startup snapshot to become available.
                startupState = withTimeoutOrNull(6_000L) { repository.warmUpStartup() }
            }
            // A missing snapshot or key gives an empty list, and entries that are not BookSummary
            // are dropped.
            val cachedBooks = (startupState?.tabBooks?.get(key) as List<*>?).orEmpty().filterIsInstance<BookSummary>()
            // The IO fetch runs only when the snapshot supplied nothing for this key.
            firstFrame = cachedBooks.ifEmpty {
                withContext(Dispatchers.IO) { repository.loadCategoryBooks(key) }
            }
            // Empty results are not stored, so the map never gains an empty entry from this step.
            if (firstFrame.isNotEmpty()) {
                booksByCategoryState.value = booksByCategoryState.value + (key to firstFrame)
            }
        }
        // Only the first request for a key loads the full list.
        val shouldLoadFullList = loadingKeys.add(key)
        // Later calls for a key end here. This code never removes a key from loadingKeys, so the
        // full list loads at most once for each key.
        if (!shouldLoadFullList) {
            loadingState.value = false
            return
        }
        val loadResult = runCatching {
            withContext(Dispatchers.IO) {
                // The recommend key is sent as a tab with no category; every other key is sent as
                // a category.
                repository.loadBooks(pageSize = 30, category = if (isRecommend) null else key, tab = if (isRecommend) key else null)
            }
        }
        loadResult.onSuccess { response ->
            val books = response.items
            if (books.isNotEmpty()) {
                    // Replaces the first-frame entry; an empty response keeps the earlier books.
                    booksByCategoryState.value = booksByCategoryState.value + (key to books)
            }
        }.onFailure {
            // Existing books stay in state, so the message can show alongside cached content.
            errorState.value = "书城内容暂时加载失败"
        }
        loadingState.value = false
    }
}
