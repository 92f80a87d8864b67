package unnamed

import com.priratra.chengziqipao.BookDetail
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.BooksResponse
import com.priratra.chengziqipao.BookstoreStartupSnapshot
import com.priratra.chengziqipao.HomeConfig
import com.priratra.chengziqipao.ListenConfig
import com.priratra.chengziqipao.LocalBookIndex
import com.priratra.chengziqipao.SystemInfoResponse

import io.ktor.client.HttpClient
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

class BookRepository(val scope: CoroutineScope) {
    val httpClient: HttpClient = BookApiClient.httpClient
    val keyValueStore = BookApiClient.keyValueStore
    val detailCache = LinkedHashMap<String, BookDetail>()
    val pageCache = LinkedHashMap<String, BooksResponse>()
    val bookListCache = LinkedHashMap<String, BooksResponse>()
    val readyBooksFlow = MutableStateFlow(emptyList<BookSummary>())
    val episodeLoadStates = MutableStateFlow<Map<String, EpisodeLoadState>>(emptyMap())
    var cachedEntries: List<Any?> = emptyList()
    var listenConfig: ListenConfig? = null
    var systemInfo: SystemInfoResponse? = null
    var localBookIndex: LocalBookIndex? = null
    var initialized = false
    var cacheMigrationReady = false

    var lastRefreshTime = 0L

    suspend fun refreshBookDetail(summary: BookSummary): BookDetail {
        // With the entry dropped first, a failure further down leaves nothing cached under this
        // key.
        detailCache.remove(summary.key())
        refreshBook(summary)
        delay(500)
        val detail = fetchBookDetail(summary)
        cacheBookDetail(detail, summary)
        return detail
    }

    suspend fun refreshStaleDetail(
        summary: BookSummary,
        detail: BookDetail
    ): BookDetail {
        // Only details with a positive id and at most two episodes are candidates for refetching.
        if (detail.id <= 0 || detail.episodes.size > 2) return detail
        // A sparse detail is refetched at most once every 12 hours per book.
        val key = "novel_sparse_refresh_v2_${summary.id}_${summary.key().hashCode()}"
        val suppressedAt = keyValueStore.get(key)
            ?.toLongOrNull()
            ?: 0L
        val now = System.currentTimeMillis()
        // The window is 43,200,000 ms. A missing or unparsable timestamp counts as 0, so the
        // refetch proceeds.
        if (now - suppressedAt < 12L * 60L * 60L * 1000L) return detail
        // The timestamp is stored before fetching, so a failed refetch also suppresses retries for
        // the window.
        keyValueStore.put(key, now.toString())
        val refreshed = runCatching { refreshBookDetail(summary) }
            .getOrNull()
        // The original detail is kept whenever the refetch throws, has no episodes, or describes
        // another book.
        if (refreshed == null || refreshed.episodes.isEmpty() || !refreshed.matches(summary)) {
            return detail
        }
        return refreshed
    }


}
