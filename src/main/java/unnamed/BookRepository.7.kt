package unnamed

import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.BooksResponse
import com.priratra.chengziqipao.HomeConfig
import com.priratra.chengziqipao.ListenConfig
import com.priratra.chengziqipao.LocalBookIndex
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

// === Book Repository ===

/**
 * Repository for fetching book data from the API server.
 */
class BookRepository {
    var httpClient: HttpClient = PlatformHttpClient.create()
        private set
    var baseUrls: List<String>? = null
    var localBookIndex: LocalBookIndex? = null
    var homeConfig: HomeConfig? = null
    var listenConfig: ListenConfig? = null
    var initialized: Boolean = false

    val pageCache = LinkedHashMap<String, Any>()
    val audioCache = LinkedHashMap<String, BooksResponse>()
    val bookListCache = LinkedHashMap<String, BooksResponse>()
    val detailCache = LinkedHashMap<String, Any>()

    val keyValueStore: KeyValueStore = KeyValueStore.create()

    private val CATALOG_PAGE_SIZE = 100


    suspend fun fetchAudioBooks(
        page: Int = 1,
        pageSize: Int = 99,
        tab: String? = null,
        forceRefresh: Boolean = false
    ): BooksResponse? {
        val cacheKey = "audio|" + booksCacheKey(page, pageSize, null, tab, null)
        // forceRefresh bypasses memory and disk and sends refresh=true, but the fresh response
        // still replaces both cache entries.
        if (!forceRefresh) {
            audioCache[cacheKey]?.let { return it }
            val diskCached = readBooksFromDisk(audioBooksCacheKey(cacheKey))
            if (diskCached != null) {
                audioCache[cacheKey] = diskCached
                return diskCached
            }
        }

        // Unlike searchBooks, network or decode failures here propagate to the caller.
        val response = httpClient.get(getAudioApiUrl() + "/api/books") {
            parameter("page", page)
            parameter("pageSize", pageSize)
            tab?.takeIf { it.isNotBlank() }?.let { parameter("tab", it) }
            if (forceRefresh) parameter("refresh", "true")
        }.body<BooksResponse>()

        response.let {
            audioCache[cacheKey] = it
            cacheBooksResponse(audioBooksCacheKey(cacheKey), it, false, emptySet())
        }
        return response
    }

}
