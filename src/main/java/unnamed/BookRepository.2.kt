package unnamed

import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.HomeConfig
import com.priratra.chengziqipao.ListenConfig
import com.priratra.chengziqipao.LocalBookIndex
import com.priratra.chengziqipao.LocalBookRecord
import com.priratra.chengziqipao.SystemInfoResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer

/**
 * Loads the listen, home and system configs, builds the local book index and merges newly
 * fetched books into it.
 */
class BookRepository {

    companion object {
    }
    private val httpClient = HttpClient {
        install(ContentNegotiation) {
            json(BookSerializers.json)
        }
    }
    private val scope = BookApiClient(httpClient)
    private val keyValueStore = KeyValueStore()
    /**
     * The true flag keeps these maps in access order, so iteration runs from least to most
     * recently used entry.
     */
    private val detailCache = LinkedHashMap<String, BookDetail>(512, 0.75f, true)
    private val detailCache2 = LinkedHashMap<String, BookDetail>(512, 0.75f, true)
    private val bookListCache = LinkedHashMap<String, List<BookSummary>>(256, 0.75f, true)
    private var homeConfig: HomeConfig? = null
    private var listenConfig: ListenConfig? = null
    private var systemInfo: SystemInfoResponse? = null
    private var localBookIndex: LocalBookIndex? = null
    private val episodeLoadState = Mutex()
    private var criticalReady = false
    private var initialized = false
    private var lastRefreshMillis = 0L


    suspend fun fetchSystemInfo(): SystemInfoResponse {
        // After the first success the info is kept in memory and never fetched again.
        systemInfo?.let { return it }
        return httpClient.get(
            TextFormatter.joinUrl(
                getAudioApiUrl(),
                "/api/system/info"
            )
        )
            .body<SystemInfoResponse>()
            .also { freshInfo ->
                systemInfo = freshInfo
            }
    }

}
