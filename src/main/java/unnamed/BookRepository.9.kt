package unnamed

import com.priratra.chengziqipao.BookDetail
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.BooksResponse
import com.priratra.chengziqipao.BookstoreStartupSnapshot
import com.priratra.chengziqipao.HomeBannerSource
import com.priratra.chengziqipao.HomeConfig
import com.priratra.chengziqipao.ListenConfig
import com.priratra.chengziqipao.SystemInfoResponse
import com.priratra.chengziqipao.LocalBookIndex
import com.priratra.chengziqipao.LocalBookRecord
import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.coroutines.delay

class BookRepository(
    private val httpClient: HttpClient,
    private val keyValueStore: KeyValueStore,
) {
    private var baseUrls: List<String>? = null
    private var homeConfig: HomeConfig? = null
    private var localBookIndex: LocalBookIndex? = null
    private var displayOrderSalt: Long = 0L
    private val audioCache = LinkedHashMap<String, BooksResponse>()
    private val detailCache = LinkedHashMap<String, BookDetail>()
    private val pageCache = LinkedHashMap<String, BooksResponse>()


    suspend fun fetchBookDetail(summary: BookSummary): BookDetail? {
        // Cached detail first, refreshed before returning
        getCachedBookDetail(summary)?.let { return refreshStaleDetail(summary, it) }

        // Try fresh fetch
        runCatching { loadBookDetail(summary) }
            .getOrNull()
            ?.let { return refreshStaleDetail(summary, it) }

        // Direct refresh
        runCatching { refreshBookDetail(summary) }
            .onSuccess { return it }

        // Retry after delay
        delay(1000)
        // The final attempt runs after a 1 s pause with the memory entry dropped, and is not
        // wrapped in runCatching, so its exception reaches the caller.
        detailCache.remove(BookKeys.bookKey(summary))
        return loadBookDetail(summary)
    }


    /**
     * Bit 1 uses the cached config in place of the argument; bit 4 makes the last argument false.
     */
    fun saveHomeConfigDefaults(config: HomeConfig?, preferredBaseUrl: String, mask: Int) {
        saveHomeConfig(
            if ((mask and 1) != 0) loadCachedHomeConfig() else config,
            preferredBaseUrl,
            (mask and 4) == 0
        )
    }

    var listenConfig: ListenConfig? = null
    var systemInfo: SystemInfoResponse? = null
    val episodeLoadState = CoroutineFlowState()
    val detailFlow = CoroutineFlowState()
    val booksFlow = CoroutineFlowState()
}
