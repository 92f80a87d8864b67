/*
 * Fetches book lists, the home and listen configs, book and audio details, episode media and
 * chapter text over Ktor. It keeps responses in in-memory LinkedHashMaps (mostly audioCache and
 * detailCache) and as JSON strings in a KeyValueStore under prefixed, hashed keys. Non-empty lists
 * loaded through loadBooks and loadBooksByUrl are also merged into a persisted local book index,
 * tagged with category, tab and URL buckets, which loadRecommendations, applyLocalRecords and
 * refreshLibraryIndex read back. warmUpStartup runs the launch sequence once: restoreAndWarm
 * publishes a snapshot from storage or page caches, then each later stage rebuilds a
 * BookstoreStartupSnapshot that reportSnapshot pushes into a StateFlow and, when asked, stores.
 * Detail lookups go memory, then disk, then each candidate base URL in turn, and sparse details
 * are refetched at most once per 12 hours per book.
 */
package unnamed

import com.priratra.chengziqipao.BookDetail
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.BooksResponse
import com.priratra.chengziqipao.Episode
import com.priratra.chengziqipao.BookstoreStartupSnapshot
import com.priratra.chengziqipao.HomeConfig
import com.priratra.chengziqipao.HomeConfigSection
import com.priratra.chengziqipao.HomeBannerSource
import com.priratra.chengziqipao.HomeConfigNavItem
import com.priratra.chengziqipao.HomeConfigSectionTab
import com.priratra.chengziqipao.HomeConfigTab
import com.priratra.chengziqipao.ListenConfig
import com.priratra.chengziqipao.LocalBookIndex
import com.priratra.chengziqipao.LocalBookRecord
import com.priratra.chengziqipao.ResolvedMedia
import com.priratra.chengziqipao.SystemInfoResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.serialization.KSerializer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.math.abs
import kotlin.random.Random

/**
 * One instance owns all caches, flags and the published snapshot, and every method below shares
 * them, so the lookups and warm-up stages of one instance see each other's results.
 */
class BookRepository {
    companion object {
        /**
         * Each disk key is one of these prefixes plus String.hashCode() of the request key, so
         * stored keys stay short; the differing prefixes keep the kinds of entries apart from each
         * other.
         */
        private const val DetailCachePrefix = "novel_detail_cache_v4_"
        /**
         * When a string is stored under this key, its hashCode seeds displaySalt.
         */
        private const val DisplayOrderSaltKey = "bookstore_launch_seed_v1"
        private const val AudioCachePrefix = "audio_books_cache_v2_"
        private const val ApiCachePrefix = "novel_api_cache_v3_"
        private const val BooksCachePrefix = "novel_books_cache_v3_"
        /**
         * Pause in preloadBookChapters between consecutive chapter requests, so the up to three
         * chapters of one book are not requested back to back.
         */
        private const val EpisodeRequestDelayMs = 60L
        /**
         * reportSnapshot writes the persisted startup snapshot here, and restoreAndWarm reads it
         * back on the next launch.
         */
        private const val BOOKSTORE_SNAPSHOT_KEY = "bookstore_startup_snapshot_v1"

        /**
         * Gives at most one tag, the trimmed and lowercased category name: " Fiction" gives
         * "category:fiction", and a null or blank name gives an empty set. The format matches the
         * labels loadBooks adds, so index buckets and recommendation filters use one vocabulary.
         */
        fun categoryTags(book: BookSummary): Set<String> =
            buildSet {
                book.categoryName?.trim()?.takeIf { it.isNotEmpty() }?.let { add("category:${it.lowercase()}") }
            }

        /**
         * Reads only the local book index, never the network; the result is deduplicated, ordered
         * by id descending through distinctSortedBooks and cut to limit.
         */
        fun loadRecommendations(
            repository: BookRepository,
            limit: Int,
            categoryName: String? = null,
            tabName: String? = null
        ): List<BookSummary> {
            // With neither name given the set is empty, and containsAll of an empty set is true
            // for every record, so the whole index qualifies; with categoryName "Male" only
            // records whose buckets hold "category:male" pass.
            val effectivePreference = buildSet<String> {
                categoryName?.trim()?.takeIf { it.isNotEmpty() }?.let { add("category:${it.lowercase()}") }
                tabName?.trim()?.takeIf { it.isNotEmpty() }?.let { add("tab:${it.lowercase()}") }
            }
            // toBookSummary overlays the record's cover facts and a display order, but
            // distinctSortedBooks then orders by id, so the display order does not decide which
            // books survive take(limit).
            return repository.distinctSortedBooks(
                repository.loadBookIndex().books
                    .asSequence()
                    .filter { record -> record.buckets.containsAll(effectivePreference) }
                    .map(repository::toBookSummary)
                    .toList()
            ).take(limit)
        }

        /** The bookstore's category tabs whose first pages the warm-up loads and the snapshot keeps. */
        val tabNames = listOf("recommend", "new", "male", "female", "fiction", "danmei", "finished")

        /**
         * The audio, API-URL and books-key variants all map their input to prefix plus its
         * hashCode; callers pass the same string they use as the in-memory key, so memory and disk
         * entries line up.
         */
        fun audioBooksCacheKey(url: String): String {
            return AudioCachePrefix + url.hashCode()
        }

        fun novelApiCacheKey(endpoint: String): String {
            return ApiCachePrefix + endpoint.hashCode()
        }

        fun novelBooksCacheKey(cacheKey: String): String {
            return BooksCachePrefix + cacheKey.hashCode()
        }

        /**
         * The key joins the hash of BookKeys.keyOf with the numeric id, so two summaries with the
         * same key but different ids are stored apart.
         */
        fun novelDetailCacheKey(summary: BookSummary): String {
            return DetailCachePrefix + BookKeys.keyOf(summary).hashCode() + "_" + summary.id
        }

        /**
         * Needs at least two characters after normalization, so a query such as "a" or "!!" never
         * matches anything.
         */
        fun matchesQuery(summary: BookSummary, query: String): Boolean {
            val normalizedQuery = query.normalizeForSearch()
            if (normalizedQuery.length < 2) return false
            val normalizedTitle = summary.title.normalizeForSearch()
            // Null fields are dropped before joining, so a book without an author or description
            // can still match on its other fields.
            val searchable = listOfNotNull(
                summary.title,
                summary.author,
                summary.description,
                summary.categoryName,
                summary.sourceUrl
            ).joinToString(" ").normalizeForSearch()
            // && binds tighter than ||, so there are four alternatives: any field contains the
            // query, the title contains it, the query contains a title of two or more characters,
            // or every query character occurs somewhere in the title, in any order. For the title
            // "dunemessiah", the query "dunemessiah2" matches by the third alternative and "mud"
            // matches by the fourth.
            return searchable.contains(normalizedQuery) ||
                normalizedTitle.contains(normalizedQuery) ||
                normalizedQuery.contains(normalizedTitle) && normalizedTitle.length >= 2 ||
                normalizedQuery.length >= 2 &&
                normalizedQuery.all { char -> char in normalizedTitle }
        }

        /**
         * Lowercases the text, then removes runs of whitespace and the listed ASCII and full-width
         * punctuation while keeping letters and digits, so "  The Hobbit (2nd)" becomes
         * "thehobbit2nd".
         */
        fun String.normalizeForSearch(): String {
            return trim()
                .lowercase()
                .replace(Regex("[\\s《》【】\\[\\]（）()\"“”'，。！？!?:：;；、·._\\-]+"), "")
        }

        /**
         * Absolute http(s) URLs pass unchanged; anything else is joined to the novel API base,
         * with a slash added only when the path lacks one, so "/api/books" and "api/books" give
         * the same URL.
         */
        fun resolveUrl(url: String): String {
            val trimmed = url.trim()
            if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) return trimmed
            if (trimmed.startsWith("/")) return PlatformAndroidKt.getNovelApiUrl() + trimmed
            return "${PlatformAndroidKt.getNovelApiUrl()}/$trimmed"
        }

        /**
         * The order is the summary's own base, then the platform novel API, then a fixed fallback
         * host. Null and non-http(s) entries are dropped and trailing slashes trimmed before
         * distinct(), so a host given both with and without a slash is tried once. The fixed host
         * is http(s), so the list is never empty.
         */
        fun candidateBaseUrls(preferredBaseUrl: String?): List<String> =
            listOfNotNull(preferredBaseUrl, PlatformAndroidKt.getNovelApiUrl(), "https://books.example")
                .mapNotNull { it.normalizeBaseUrl() }
                .distinct()

        /**
         * An item keeps its own detail base when that normalizes to an http(s) URL. Otherwise it
         * gets the given base, and if that is blank or not http(s) either, the novel API URL
         * without trailing slashes. candidateBaseUrls and fetchEpisode later read this field to
         * choose where details and chapters come from.
         */
        fun withLocalDetailBase(response: BooksResponse, detailBaseUrl: String): BooksResponse {
            val stableDetailBaseUrl = detailBaseUrl.normalizeBaseUrl() ?: PlatformAndroidKt.getNovelApiUrl().trimEnd('/')
            return response.copy(
                items = response.items.map { summary ->
                    summary.copy(localDetailApiBase = summary.localDetailApiBase.normalizeBaseUrl() ?: stableDetailBaseUrl)
                }
            )
        }

        /**
         * Positional and unlabelled: page 1, size 30 with endpoint "new" gives "1|30|new||", while
         * the same value in the category slot gives "1|30||new|". Writers and readers must
         * therefore use the same slot. Nulls become empty strings and the search text is trimmed.
         */
        fun booksCacheKey(
            page: Int,
            pageSize: Int,
            endpoint: String?,
            category: String?,
            search: String?
        ): String = listOf(
            page.toString(),
            pageSize.toString(),
            endpoint.orEmpty(),
            category.orEmpty(),
            search.orEmpty().trim()
        ).joinToString("|")

        /** "https://a.example/" gives "https://a.example"; blank or non-http values give null. */
        fun String?.normalizeBaseUrl(): String? =
            this?.trim()?.trimEnd('/')?.takeIf { it.startsWith("http://") || it.startsWith("https://") }

        /**
         * Picks one list URL per section. A refreshable section with a template gets the template
         * with {page} set to startPage, raised to 1 when lower, so a startPage of 0 yields page 1.
         * Otherwise it takes the section's api, then the first tab's api, and finally "". Callers
         * treat "" as no endpoint and skip the section.
         */
        fun sectionEndpoint(section: HomeConfigSection): String {
            val paged = section.refreshable
            val pageUrlTemplate = section.apiTemplate
            val tabs = section.tabs
            val endpoint = section.api
            if (paged && pageUrlTemplate.isNotBlank()) {
                return pageUrlTemplate.replace("{page}", section.startPage.coerceAtLeast(1).toString())
            }
            if (endpoint.isNotBlank()) {
                return endpoint
            }
            if (tabs.isNotEmpty()) {
                return (tabs.first() as HomeConfigSectionTab).api
            }
            return ""
        }
    }

    var cachedBookList: List<BookSummary>? = null
    /**
     * The decoded home config held in memory; loadCachedHomeConfig fills it from storage, and a
     * successful forced load replaces it. fetchPageBatch hands it to buildStartupSnapshot.
     */
    var homeConfig: HomeConfig? = null
    var homeConfigLoading: Boolean = false
    var libraryIndexLoading: Boolean = false
    /**
     * Serves as the snapshot revision counter: each buildStartupSnapshot and copySnapshot call
     * raises it by one and stamps the new snapshot, so revisions within a run strictly increase.
     */
    var lastRefreshTime: Long = 0L

    /**
     * A client without content negotiation; its callers read bodies as text and decode them with
     * BookSerializers.json themselves, which lets them inspect raw payloads first.
     */
    val client = HttpClient(OkHttp) {}
    // The app's JSON client (Client.kt), which the audio API's calls read bodies with.
    private val httpClient: HttpClient = unnamed.client
    /**
     * Every disk cache in this class is a string entry in this store; the values are JSON, except
     * the refetch timestamps that refreshStaleDetail writes.
     */
    val storage = KeyValueStore()

    /**
     * The one in-memory list cache, shared by several key spaces. loadBooks uses booksCacheKey
     * strings, the audio calls use "audio|"-prefixed keys, searchBooks uses "search|"-prefixed
     * keys and loadBooksByUrl uses absolute URLs. The prefixes and the leading page number of
     * booksCacheKey keep these spaces from overlapping.
     */
    val audioCache = LinkedHashMap<String, BooksResponse>()
    /**
     * Keyed by BookKeys.keyOf(summary) for novel details and by "audio:<id>" for the audio details
     * from getBookDetail.
     */
    val detailCache = LinkedHashMap<String, BookDetail>()
    val responseCache = LinkedHashMap<String, Any>()
    val sectionCache = LinkedHashMap<String, Any>()
    val searchCache = LinkedHashMap<String, Any>()

    /**
     * Starts as an empty snapshot with revision 0; within this class only reportSnapshot assigns
     * new values.
     */
    val startupSnapshotState = MutableStateFlow(BookstoreStartupSnapshot(null, emptyMap<String, List<BookSummary>>(), emptyMap<String, List<BookSummary>>(), 0L))
    /**
     * Read-only view for collectors; each reported stage replaces the whole value.
     */
    val startupSnapshot: StateFlow<BookstoreStartupSnapshot> = startupSnapshotState.asStateFlow()

    // Stable per install when a seed was stored, otherwise varies per launch.
    val displaySalt: Int = storage.getString(DisplayOrderSaltKey)?.hashCode()
        ?: (System.currentTimeMillis().toInt() xor hashCode())

    /**
     * A higher score means a better cover; sortBooks puts higher scores first.
     */
    private fun coverQualityScore(summary: BookSummary): Int {
        val cover = summary.coverUrl?.trim().orEmpty()
        // With no cover URL, a book scores -20 if it has a positive id and -100 if not, so it
        // ranks below every book that has a cover URL.
        if (cover.isBlank()) return if (summary.id > 0) -20 else -100

        val width = summary.localCoverWidth.coerceAtLeast(0)
        val height = summary.localCoverHeight.coerceAtLeast(0)
        // A cover already cached with a measured size skips the URL heuristics and scores tier ×
        // 1,000,000. That outranks any heuristic score, which is at most 130+8+12+8+14+6+30 = 208.
        if (summary.localCoverCached && width > 0 && height > 0) {
            // Multiplied as Long so that large dimensions cannot overflow Int.
            val pixels = width.toLong() * height
            val shortEdge = minOf(width, height)
            // Both the total pixels and the short edge must reach a tier: 800 × 1200 has 960,000
            // pixels and a short edge of 800, so it is tier 3 (3,000,000), not tier 4.
            val tier = when {
                pixels >= 1_000_000L && shortEdge >= 600 -> 4
                pixels >= 500_000L && shortEdge >= 400 -> 3
                pixels >= 150_000L && shortEdge >= 220 -> 2
                else -> 1
            }
            return tier * 1_000_000
        }

        // For uncached covers the score is guessed from the URL text, starting at 130.
        val path = cover.lowercase()
        var score = 130

        if (summary.id > 0) score += 8
        if ("/api/image" in path || "/image/" in path) score += 12
        if (path.startsWith("https://")) score += 8
        if ("r2" in path || "raw/" in path || "master/" in path || "original" in path) score += 14
        // A recognized image extension counts only at the end of the path or right before a query
        // string.
        if (Regex("""\.(jpg|jpeg|png|webp)(\?|$)""").containsMatchIn(path)) score += 6

        // Takes the first listed size that stands between non-digits, so "/600/" counts but "6000"
        // does not.
        val dimension = Regex("""(?:^|[^\d])(240|300|360|480|500|600|720|800|960|1080|1200)(?:[^\d]|$)""")
            .findAll(path)
            .map { it.groupValues[1].toIntOrNull() }
            .firstOrNull()
        // The size divided by 40, capped at 30: 600 adds 15 and 1200 adds 30. For example, a URL
        // with a positive id, https, "/api/image/", a "/600/" segment, a ".jpg" ending and no
        // other markers scores 130+8+12+8+6+15 = 179.
        if (dimension != null) score += (dimension / 40).coerceAtMost(30)

        // Placeholder-looking URLs lose 90 points but still score above blank covers.
        if ("default" in path || "placeholder" in path || "nocover" in path || "no-cover" in path) {
            score -= 90
        }

        return score
    }

    /**
     * Bits of mask replace arguments: 1 forces page 1, 4 drops endpoint, 8 drops category, 0x10
     * drops search, and a set 0x20 turns refresh off, so mask 0 refreshes. endpoint and category
     * land positionally in loadBooks' category and tab parameters.
     */
    suspend fun loadBooksWithDefaults(
        page: Int,
        pageSize: Int,
        endpoint: String?,
        category: String?,
        search: String?,
        mask: Int
    ): BooksResponse? {
        return loadBooks(
            if ((mask and 1) != 0) 1 else page,
            pageSize,
            if ((mask and 4) != 0) null else endpoint,
            if ((mask and 8) != 0) null else category,
            if ((mask and 0x10) != 0) null else search,
            (mask and 0x20) == 0
        )
    }

    /**
     * Looks in memory, then on disk, and never calls the network. The key
     * "audio|1|50||<category>|" is the one fetchAudioBooks uses for page 1, size 50, with the
     * category passed as its tab.
     */
    fun findCachedAudioResponse(category: String): BooksResponse? {
        val cacheKey = "audio|" + booksCacheKey(
            page = 1,
            pageSize = 50,
            endpoint = null,
            category = category,
            search = null
        )
        val cached = audioCache[cacheKey]
        if (cached != null) {
            return cached
        }

        // A disk hit is put into memory, so the next call does not decode it again.
        return readBooksFromDisk(audioBooksCacheKey(cacheKey))?.also { response ->
            audioCache[cacheKey] = response
        }
    }

    /**
     * An unchecked cast: passing a serializer for a type other than T compiles and fails only when
     * the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> serializerOf(serializer: Any): KSerializer<T> = serializer as KSerializer<T>

    /**
     * Looks in memory first, then at the stored JSON; an entry that fails to decode counts as
     * absent and leaves homeConfig unchanged.
     */
    fun loadCachedHomeConfig(): HomeConfig? {
        homeConfig?.let { return it }

        val cached = storage.getString("home_config_cache_v2")
            ?.let { runCatching { BookSerializers.json.decodeFromString(serializerOf<HomeConfig>(HomeConfig.Companion.serializer()), it) }.getOrNull() }
            ?.also { homeConfig = it }

        return cached
    }

    /**
     * Returns the decoded config or throws; nothing is cached here, since
     * loadHomeConfig(forceRefresh) does that.
     */
    suspend fun loadHomeConfig(url: String): HomeConfig {
        val response = client.get(url)
        // An error page (a 503's JSON body decodes to an empty config) must not replace the stored config.
        if (!response.status.isSuccess()) error("Home config request failed: ${response.status} url=$url")
        val payload = response.bodyAsText()
        // A body whose first non-blank character is "<" is treated as an HTML page, anything else
        // as JSON.
        return if (!payload.trimStart().startsWith("<")) {
            BookSerializers.json.decodeFromString(serializerOf<HomeConfig>(HomeConfig.Companion.serializer()), payload)
        } else {
            // The response is an HTML page; follow its first link to the actual config.
            val redirectUrl = Regex("href=\"([^\"]+)\"")
                .find(payload)
                ?.groupValues
                ?.getOrNull(1)
                ?.replace("&amp;", "&")
            // Without a link, the HTML itself is decoded as JSON, which throws a serialization
            // exception to the caller.
            if (redirectUrl.isNullOrBlank()) {
                BookSerializers.json.decodeFromString(serializerOf<HomeConfig>(HomeConfig.Companion.serializer()), payload)
            } else {
                // The link has &amp; already turned back into &, so its query parameters reach the
                // server intact; the linked body is decoded without a status check.
                BookSerializers.json.decodeFromString(
                    serializerOf<HomeConfig>(HomeConfig.Companion.serializer()),
                    client.get(redirectUrl).bodyAsText()
                )
            }
        }
    }

    /**
     * Without forceRefresh a memory or stored copy wins; with it the network result replaces both.
     * A failed fetch throws before homeConfig is assigned, so the previous config stays in memory
     * and on disk.
     */
    suspend fun loadHomeConfig(forceRefresh: Boolean): HomeConfig {
        if (!forceRefresh) {
            loadCachedHomeConfig()?.let { return it }
        }

        val config = loadHomeConfig("https://config.example/app/app_home_config.json")
        homeConfig = config

        // The store write is best-effort; if it fails, the new config is still returned and held
        // in memory.
        runCatching {
            storage.putString(
                "home_config_cache_v2",
                BookSerializers.json.encodeToString(serializerOf<HomeConfig>(HomeConfig.Companion.serializer()), config)
            )
        }

        return config
    }

    /** The home config from the server, refreshed; the bookstore's tabs come from it. */
    suspend fun fetchHomeConfig(): HomeConfig = loadHomeConfig(forceRefresh = true)

    /**
     * Returns null when the key is missing or its JSON no longer decodes, so callers fall through
     * to the network.
     */
    fun readBooksFromDisk(key: String): BooksResponse? {
        return storage.getString(key)?.let {
            runCatching { BookSerializers.json.decodeFromString(BooksResponse.serializer(), it) }.getOrNull()
        }
    }

    suspend fun cacheBooksResponse(
        cacheKey: String,
        response: BooksResponse,
        cacheForStartup: Boolean = false,
        buckets: Set<String> = emptySet(),
    ) {
        // Empty responses are neither stored nor merged, so they leave earlier cached data in
        // place; storage failures are ignored, so merging still runs.
        if (response.items.isNotEmpty()) {
            runCatching {
                storage.putString(cacheKey, BookSerializers.json.encodeToString(BooksResponse.serializer(), response))
            }
            // Only loadBooks and loadBooksByUrl pass cacheForStartup; fetchAudioBooks does not, so
            // audio lists stay out of the index.
            if (cacheForStartup) mergeBooks(response.items, buckets)
        }
    }

    /**
     * Looks in memory, then on disk, then calls the API; refresh skips both caches and also asks
     * the server to refresh. Non-empty results are written back to memory, disk and the index.
     */
    suspend fun loadBooks(
        page: Int = 1,
        pageSize: Int = 20,
        category: String? = null,
        tab: String? = null,
        query: String? = null,
        refresh: Boolean = false
    ): BooksResponse {
        // The key is positional, so category fills the endpoint slot and tab the category slot:
        // loadBooks(1, 30, category = "male") is cached as "1|30|male||". findCachedBooks and
        // buildStartupSnapshot rely on this placement.
        val cacheKey = booksCacheKey(page, pageSize, category, tab, query)
        if (!refresh) {
            audioCache[cacheKey]?.let { return it }
            readBooksFromDisk(novelBooksCacheKey(cacheKey))?.let { cached ->
                audioCache[cacheKey] = cached
                return cached
            }
        }
        val url = PlatformAndroidKt.getNovelApiUrl() + "/api/books"
        val response = client.get(url) {
            parameter("page", page)
            parameter("pageSize", pageSize)
            // Blank filters are left out of the query string rather than sent empty.
            if (!category.isNullOrBlank()) {
                parameter("category", category)
            }
            if (!tab.isNullOrBlank()) {
                parameter("tab", tab)
            }
            if (!query.isNullOrBlank()) {
                parameter("q", query)
            }
            if (refresh) {
                parameter("refresh", "true")
            }
        }
        // Items without an http(s) detail base get the novel API URL, so later detail and chapter
        // requests go to the server that served the list.
        val books = withLocalDetailBase(
            BookSerializers.json.decodeFromString(BooksResponse.serializer(), response.bodyAsText()),
            PlatformAndroidKt.getNovelApiUrl()
        )
        // An empty search page is returned without caching, so the next identical search asks the
        // server again instead of getting a stored empty list.
        if (!query.isNullOrBlank() && books.items.isEmpty()) {
            return books
        }
        // Memory is updated even when the list is empty, as long as this was not a search; the
        // disk write and index merge below skip empty lists.
        audioCache[cacheKey] = books
        // The books go into the local book index too, tagged with the category / tab they came under.
        val labels = buildSet {
            category?.trim()?.takeIf { it.isNotBlank() }?.let { add("category:${it.lowercase()}") }
            tab?.trim()?.takeIf { it.isNotBlank() }?.let { add("tab:${it.lowercase()}") }
        }
        // For example, tab = "New" gives the label "tab:new", which loadRecommendations matches
        // for tabName "new".
        cacheBooksResponse(novelBooksCacheKey(cacheKey), books, true, labels)
        return books
    }

    /** One page of a category or tab list (the category list screen's paging). */
    suspend fun loadBooksPage(
        page: Int = 1,
        pageSize: Int = 20,
        category: String? = null,
        tag: String? = null
    ): BooksResponse = loadBooks(page = page, pageSize = pageSize, category = category ?: tag)

    /**
     * Keyed by the absolute URL in memory and by its hash on disk; getBooksFromCache and
     * buildStartupSnapshot read the same keys.
     */
    suspend fun loadBooksByUrl(url: String, refresh: Boolean): BooksResponse {
        val absoluteUrl = resolveUrl(url)
        if (!refresh) {
            audioCache[absoluteUrl]?.let { return it }
            readBooksFromDisk(novelApiCacheKey(absoluteUrl))?.let { cached ->
                audioCache[absoluteUrl] = cached
                return cached
            }
        }
        // The body is decoded as JSON whatever the status, and a non-JSON body throws to the
        // caller.
        val response = BookSerializers.json.decodeFromString(BooksResponse.serializer(), client.get(absoluteUrl).bodyAsText())
        // The URL's scheme and host, port included, become the fallback detail base, so details of
        // these books come from the host that listed them. When there is no match the result is
        // "", and withLocalDetailBase falls back to the novel API.
        val localResponse = withLocalDetailBase(response, Regex("^https?://[^/?#]+").find(absoluteUrl)?.value.orEmpty())
        audioCache[absoluteUrl] = localResponse
        // Into the local book index as well, tagged with the URL and its (still encoded) category / tab.
        val labels = buildSet {
            add("api:$absoluteUrl")
            // The parameter value is taken as it appears in the URL, percent-encoding included,
            // and only lowercased, so "category=Male" gives "category:male".
            Regex("[?&]category=([^&#]+)", RegexOption.IGNORE_CASE).find(absoluteUrl)?.groupValues?.get(1)?.let { add("category:${it.lowercase()}") }
            Regex("[?&]tab=([^&#]+)", RegexOption.IGNORE_CASE).find(absoluteUrl)?.groupValues?.get(1)?.let { add("tab:${it.lowercase()}") }
        }
        cacheBooksResponse(novelApiCacheKey(absoluteUrl), localResponse, true, labels)
        return localResponse
    }

    /** Loads the first page of every section of the home config's tabs, so the bookstore opens from cache. */
    suspend fun warmBookstoreCache() {
        // A stored config is good enough here; if none can be loaded, the warm-up silently does
        // nothing.
        val config = runCatching { loadHomeConfig(false) }.getOrNull() ?: return
        // An endpoint shared by several sections is loaded once. The loads run one after another,
        // and each failure is ignored so the rest still run.
        config.tabs.orEmpty().flatMap { (it as com.priratra.chengziqipao.HomeConfigTab).sections.orEmpty() }
            .map { sectionEndpoint(it as HomeConfigSection) }
            .filter { it.isNotBlank() }
            .distinct()
            .forEach { runCatching { loadBooksByUrl(it, false) } }
    }

    /**
     * Search books by keyword with pagination.
     * Tries /api/search first, then filters /api/books locally, then scans all tabs.
     * Non-empty results are cached per query and page.
     */
    suspend fun searchBooks(query: String, page: Int = 1, pageSize: Int = 10): BooksResponse {
        val trimmed = query.trim()
        val emptyResult = BooksResponse(items = emptyList(), page = page, pageSize = pageSize, hasMore = false)
        // A blank query returns an empty page without making any request.
        if (trimmed.isBlank()) return emptyResult

        // The "search" prefix keeps these keys apart from booksCacheKey strings, which begin with
        // the page number.
        val cacheKey = listOf("search", trimmed, page.toString(), pageSize.toString()).joinToString("|")
        // Only non-empty results are ever stored under this key, so a cached entry always has
        // items.
        audioCache[cacheKey]?.let { return it }

        // Try /api/search first (server-side keyword matching)
        val searchResult = runCatching {
            // Any failure, whether network, status or decoding, becomes null and sends the search
            // to the fallbacks.
            BookSerializers.json.decodeFromString(BooksResponse.serializer(), client.get("${PlatformAndroidKt.getNovelApiUrl()}/api/search") {
                parameter("q", trimmed)
                parameter("page", page)
                parameter("pageSize", pageSize)
            }.bodyAsText())
        }.getOrNull()

        val searchItems = searchResult?.items ?: emptyList()
        if (searchItems.isNotEmpty()) {
            audioCache[cacheKey] = searchResult!!
            return searchResult
        }

        // Fallback: /api/search failed or returned nothing. Query /api/books
        // and filter the items locally.
        val catalogResult = runCatching {
            // At least 30 items are requested so the local filter below has more to pick from;
            // loadBooks also passes the query to the server and caches under its own key.
            loadBooks(page = page, pageSize = if (pageSize >= 30) pageSize else 30, query = trimmed)
        }.getOrNull()

        // Items that fail matchesQuery are dropped, and for a repeated id only the first
        // occurrence is kept.
        val catalogFiltered = catalogResult
            ?.let { response ->
                response.copy(
                    items = response.items
                        .filter { matchesQuery(it, trimmed) }
                        .distinctBy { it.id }
                )
            }

        if (catalogFiltered?.items?.isNotEmpty() == true) {
            audioCache[cacheKey] = catalogFiltered
            return catalogFiltered
        }

        // Last resort: scans the tabs from page 1 whatever page was asked for, so the result
        // carries hasMore = false.
        val allTabItems = fetchAllTabs(trimmed, pageSize)
        val allTabResult = BooksResponse(items = allTabItems, page = page, pageSize = pageSize, hasMore = false)
        if (allTabResult.items.isNotEmpty()) {
            audioCache[cacheKey] = allTabResult
        }
        return allTabResult
    }

    /** The search screen's list: books whose title or author holds [keyword] (searchBooks with its fallbacks). */
    suspend fun listBooks(size: Int, keyword: String): BooksResponse = searchBooks(keyword, 1, size)

    /**
     * Scans every tab page by page and collects books matching [query],
     * stopping once [limit] distinct books have been found.
     */
    suspend fun fetchAllTabs(query: String, limit: Int): List<BookSummary> {
        // The tabs are scanned in this fixed order; "recommend" is requested as a category and the
        // rest as tabs.
        val tabs = listOf("recommend", "fiction", "danmei", "male", "female", "new", "finished", "search")
        val seen = mutableMapOf<Int, BookSummary>()
        for (tab in tabs) {
            // Up to 20 pages of 100 per tab, so a query that matches little can issue up to 160
            // requests, each also cached and merged into the index by loadBooks.
            for (page in 1..20) {
                val response = runCatching {
                    if (tab == "recommend") {
                        loadBooks(page = page, pageSize = 100, category = tab)
                    } else {
                        loadBooks(page = page, pageSize = 100, tab = tab)
                    }
                }.getOrNull() ?: continue
                // Keyed by id: a later copy of the same book replaces the earlier value but keeps
                // its first position in the map.
                response.items.forEach { book ->
                    if (matchesQuery(book, query)) seen[book.id] = book
                }
                // Checked after every page, so the scan stops as soon as enough matches are
                // collected.
                if (seen.size >= limit) return seen.values.take(limit)
                // hasMore false ends this tab and moves on to the next.
                if (!response.hasMore) break
            }
        }
        return seen.values.take(limit)
    }

    /**
     * Uses the plain client and checks the payload itself; callers that need fallbacks catch its
     * exceptions.
     */
    suspend fun requestBookDetail(url: String, summary: BookSummary): BookDetail {
        val response = client.prepareGet(url).execute()
        // The body is read before the status check so a failure message can include its first 180
        // characters; a body that cannot be read becomes "".
        val body = runCatching { response.bodyAsText() }.getOrDefault("")
        if (!response.status.isSuccess()) {
            error("Book detail request failed: ${response.status} url=$url body=${body.take(180)}")
        }
        // A decoding error is thrown to the caller.
        val detail = BookSerializers.json.decodeFromString(serializerOf<BookDetail>(BookDetail.Companion.serializer()), body)
        // A blank title or another book's id throws instead of returning data for the wrong summary.
        if (detail.title.isBlank() || (summary.id > 0 && detail.id != summary.id)) {
            error("Mismatched book detail response url=$url expected=${summary.id}/${summary.title} actual=${detail.id}/${detail.title}")
        }
        return detail
    }

    // 依次尝试候选域名，成功即返回；全部失败时抛出最后一个错误
    suspend fun fetchBookDetail(summary: BookSummary): BookDetail {
        val errors: MutableList<Throwable> = mutableListOf()
        // The list always ends with the fixed fallback host, so at least one attempt is made.
        for (resolvedBaseUrl in candidateBaseUrls(summary.localDetailApiBase)) {
            try {
                val detail = requestBookDetail("$resolvedBaseUrl/api/books/${summary.id}", summary)
                // Only the memory cache is filled here; loadBookDetail and the refresh paths
                // follow up with cacheBookDetail, which also writes to disk.
                detailCache[BookKeys.keyOf(summary)] = detail
                return detail
            } catch (t: Throwable) {
                errors += t
            }
        }
        throw (errors.lastOrNull() ?: IllegalStateException("Book detail request failed: id=${summary.id}"))
    }

    /**
     * Asks the audio API to resolve an episode id to its media; refreshCache appends refresh=true.
     */
    suspend fun resolveEpisode(id: Int, refreshCache: Boolean): ResolvedMedia {
        val response = httpClient.get {
            url(
                buildString {
                    append(PlatformAndroidKt.getAudioApiUrl())
                    append("/api/episodes/")
                    append(id)
                    append("/resolve")
                    if (refreshCache) append("?refresh=true")
                }
            )
        }
        // On a non-success status it prints the status code, the x-diagnostic-id header and the
        // body, then throws an AudioApiException carrying the status and diagnostic id.
        if (!response.status.isSuccess()) {
            val status = response.status.value
            val diagnosticId = response.headers["x-diagnostic-id"]
            val body = runCatching { response.bodyAsText() }.getOrDefault("")
            val errorMessage = "[AudioApi] resolveEpisode failed: " +
                    "id=${id} status=${status} diagnosticId=${diagnosticId} body=${body}"
            println(errorMessage)
            throw AudioApiException(status, diagnosticId)
        }
        // Decoded by the shared JSON client rather than by hand.
        val resultMedia = response.body<ResolvedMedia>()
        // A blank mediaUrl is logged and then thrown as an error, so callers only ever receive a
        // non-blank mediaUrl.
        if (resultMedia.mediaUrl.isBlank()) {
            println("[AudioApi] resolveEpisode returned empty mediaUrl: id=${id}")
        }
        if (!resultMedia.mediaUrl.isBlank()) {
            return resultMedia
        } else {
            error("Episode media URL is empty")
        }
    }

    // ---- startup warm-up and the bookstore snapshot (pieces 4, 5, 6, 9) ----

    private var initialized = false
    /**
     * Set once restoreAndWarm has loaded the first category pages; later restoreAndWarm calls then
     * return immediately.
     */
    private var criticalReady = false
    /**
     * Guards restoreAndWarm. booksFlow guards warmUpStartup, which calls restoreAndWarm while
     * holding booksFlow, so the lock order is booksFlow then detailFlow.
     */
    private val detailFlow = Mutex()
    /**
     * Held for the whole warm-up, so a second caller waits and then finds initialized set.
     */
    private val booksFlow = Mutex()
    /** The home banner list (home_banner.json), kept once a fetch gave a non-empty one. */
    private var baseUrls: List<String>? = null
    /**
     * Filled by loadListenConfig, from storage or from the network.
     */
    var listenConfig: ListenConfig? = null

    /**
     * The first system info fetched, kept for the life of the instance.
     */
    private var systemInfo: SystemInfoResponse? = null

    /**
     * A failed request throws and leaves systemInfo null, so the next call tries again.
     */
    suspend fun fetchSystemInfo(): SystemInfoResponse {
        systemInfo?.let { return it }
        return httpClient.get(PlatformAndroidKt.getAudioApiUrl() + "/api/system/info")
            .body<SystemInfoResponse>()
            .also { freshInfo ->
                systemInfo = freshInfo
            }
    }

    /**
     * Bit 1 of mask swaps the given config for the cached one, and bit 4 stops the snapshot from
     * being stored. preferredBaseUrl is passed on as the stage label that reportSnapshot logs.
     */
    fun saveHomeConfigDefaults(config: HomeConfig?, preferredBaseUrl: String, mask: Int) {
        buildStartupSnapshot(
            if ((mask and 1) != 0) loadCachedHomeConfig() else config,
            preferredBaseUrl,
            (mask and 4) == 0
        )
    }

    /** The startup snapshot now published (revision 0: none yet). */
    fun startupState(): BookstoreStartupSnapshot = startupSnapshotState.value

    /**
     * Runs once per instance: the first caller does the whole sequence under booksFlow, and later
     * or concurrent callers wait for the lock and then get the current snapshot.
     */
    suspend fun warmUpStartup(): BookstoreStartupSnapshot {
        booksFlow.withLock {
            if (initialized) return startupSnapshotState.value
            // Not wrapped in runCatching: if the config cannot be fetched after retries, the
            // exception leaves warmUpStartup with initialized still false, so a later call starts
            // over.
            restoreAndWarm()
            // Eight extra pages: recommend pages 2 and 3, requested as a tab, and page 2 of the
            // six other tabs, requested as a category.
            val extras = buildList {
                for (page in 2..3) {
                    add(Triple(page, "recommend", true))
                }
                for (tab in listOf("new", "male", "female", "fiction", "danmei", "finished")) {
                    add(Triple(2, tab, false))
                }
            }
            // Loaded two at a time with 80 ms between batches; each batch republishes and stores
            // the snapshot.
            for (chunk in extras.chunked(2)) {
                coroutineScope {
                    fetchPageBatch(chunk, notify = true)
                }
                delay(80)
            }
            // The index is refreshed before and after the URL prefetch, so cover sizing and
            // chapter preloads also see the newly merged books.
            runCatching { refreshLibraryIndex() }
            delay(160)
            // Loads at most 18 config URLs, 180 ms apart.
            runCatching { prefetchBookLists(18, 180) }
            runCatching { refreshLibraryIndex() }
            runCatching { loadListenConfig(forceRefresh = true) }
            // Loads the audio lists for five tabs past the caches; a failure in one does not stop
            // the others.
            runCatching { fetchAudioBooks(1, 30, "recommend", true) }
            listOf("new", "male", "female", "radio").forEach {
                runCatching { fetchAudioBooks(1, 30, it, true) }
                delay(120)
            }
            // Set only after the whole sequence, so an exception from restoreAndWarm leaves it
            // false.
            initialized = true
        }
        return startupSnapshotState.value
    }

    /**
     * Shows something fast, then fills in. A stored snapshot, or one built from page caches, is
     * published first without storing, and then the config is refreshed. Next, the first pages of
     * the six non-recommend categories load in three pairs, each pair rebuilding the snapshot.
     * Only the final stage asks for the snapshot to be stored.
     */
    suspend fun restoreAndWarm() {
        detailFlow.withLock {
            if (criticalReady) return
            // A stored snapshot that fails to decode or has no books is ignored.
            val cached = storage.getString(BOOKSTORE_SNAPSHOT_KEY)?.let { encoded ->
                runCatching { BookSerializers.json.decodeFromString(serializerOf<BookstoreStartupSnapshot>(BookstoreStartupSnapshot.Companion.serializer()), encoded) }.getOrNull()
            }?.takeIf { it.hasBooks() }
            if (cached != null) {
                // copySnapshot reassigns display orders with the current salt, because the stored
                // copy carries zeros.
                reportSnapshot(copySnapshot(cached), "compact-cache-ready", notify = false)
            } else {
                val snapshot = buildStartupSnapshot()
                if (snapshot.hasBooks()) {
                    reportSnapshot(snapshot, "page-cache-ready", notify = false)
                }
            }
            // Publishes a snapshot from whatever is cached now, with the cached config, before any
            // network call.
            buildStartupSnapshot(loadCachedHomeConfig(), "local-ready", false)
            // Up to three attempts; if the third fails, the exception propagates and criticalReady
            // stays false.
            val config = fetchWithRetry { loadHomeConfig(forceRefresh = true) }

            val categories = tabNames.filterNot { it == "recommend" }
            categories.chunked(2).forEachIndexed { index, chunk ->
                coroutineScope {
                    fetchPageBatch(chunk.map { Triple(1, it, false) }, notify = false)
                }
                // The stage labels run from "categories-1" to "categories-3".
                buildStartupSnapshot(config, "categories-${index + 1}", false)
                delay(60)
            }

            criticalReady = true
            buildStartupSnapshot(config, "critical-ready", true)
        }
    }

    /** Three tries, 400 ms apart; the last failure reaches the caller. */
    private suspend fun <T> fetchWithRetry(block: suspend () -> T): T {
        // repeat and runCatching are inline, so return block() exits fetchWithRetry on the first
        // success, while a failure is swallowed and followed by a 400 ms pause. After two failures
        // the third attempt runs outside runCatching, so its exception reaches the caller.
        repeat(2) { runCatching { return block() }; delay(400) }
        return block()
    }

    /**
     * Loads the given first pages (page, tab, is-recommend) side by side, under the keys
     * buildStartupSnapshot() reads; with notify the snapshot is published and stored.
     */
    private suspend fun fetchPageBatch(pages: List<Triple<Int, String, Boolean>>, notify: Boolean) {
        // The loads run concurrently, and coroutineScope returns only when all are done; each is
        // wrapped in runCatching so one failure does not cancel the others. Recommend pages pass
        // the tab (category key slot) and the others pass the category (endpoint key slot), at
        // size 30.
        coroutineScope {
            pages.map { (page, tab, isRecommend) ->
                async { runCatching { loadBooks(page = page, pageSize = 30, category = if (isRecommend) null else tab, tab = if (isRecommend) tab else null) } }
            }.awaitAll()
        }
        // The stage label lists tab:page pairs, such as "pages-recommend:2,recommend:3".
        // homeConfig may still be null here, in which case buildStartupSnapshot falls back to
        // loadCachedHomeConfig.
        if (notify) buildStartupSnapshot(homeConfig, "pages-" + pages.joinToString(",") { "${it.second}:${it.first}" }, true)
    }

    /**
     * Every snapshot is published to the StateFlow, empty or not; only with notify and at least
     * one book is it also stored.
     */
    private fun reportSnapshot(
        snapshot: BookstoreStartupSnapshot,
        stage: String,
        notify: Boolean,
    ) {
        val sectionBooks = snapshot.sectionBooks
        val tabBooks = snapshot.tabBooks
        startupSnapshotState.value = snapshot
        // The stored copy has its display orders and revision set to zero; restoreAndWarm
        // reassigns the orders through copySnapshot.
        if (notify && snapshot.hasBooks()) {
            // The persisted copy keeps every book property except the display order, which is reset to 0.
            val copiedTabBooks = tabBooks.mapValues { (_, books) ->
                (books as List<*>).map { (it as BookSummary).copy(localDisplayOrder = 0) }
            }
            val copiedSections = sectionBooks.mapValues { (_, books) ->
                (books as List<*>).map { (it as BookSummary).copy(localDisplayOrder = 0) }
            }
            val copied = BookstoreStartupSnapshot(snapshot.config, copiedTabBooks, copiedSections, 0L)
            // Storage failures are ignored, since the published state is already set.
            runCatching {
                storage.putString(
                    BOOKSTORE_SNAPSHOT_KEY,
                    BookSerializers.json.encodeToString(serializerOf<BookstoreStartupSnapshot>(BookstoreStartupSnapshot.Companion.serializer()), copied),
                )
            }
        }
        // Logs the stage, the revision, the number of tabs, the total tab books and the number of
        // sections.
        val status =
            "[BookstoreWarmup] stage=$stage revision=${snapshot.revision} tabs=${tabBooks.size} books=${tabBooks.values.sumOf { (it as List<*>).size }} sections=${sectionBooks.size}"
        println(status)
    }

    /**
     * Rebuilds the snapshot from caches only and raises the revision by one; success is passed on
     * as notify.
     */
    fun buildStartupSnapshot(config: HomeConfig?, source: String, success: Boolean) {
        // Tabs with no books are left out, so a tab key is present only when it has books.
        val categoryBooks: Map<String, List<BookSummary>> = tabNames.associateWith {
            loadCategoryBooks(it)
        }.filterValues { it.isNotEmpty() }

        // Each config section with a non-blank endpoint and a non-empty cached list contributes
        // its books under the section id; for a repeated id, the last section's list wins.
        val sectionMap = config?.tabs
            .orEmpty()
            .flatMap { (it as HomeConfigTab).sections.orEmpty() }
            .mapNotNull { section ->
                section as HomeConfigSection
                val title = sectionEndpoint(section)
                if (title.isBlank()) return@mapNotNull null
                // getBooksFromCache overlays the index and orders the books by id descending.
                val cachedBooks = getBooksFromCache(title)?.items
                if (cachedBooks.isNullOrEmpty()) return@mapNotNull null
                section.id to cachedBooks
            }
            .associate { it }

        lastRefreshTime += 1
        // A null config is replaced by the cached one, which may itself be null.
        val snapshot = BookstoreStartupSnapshot(config ?: loadCachedHomeConfig(), categoryBooks, sectionMap, lastRefreshTime)
        reportSnapshot(snapshot, source, success)
    }

    /**
     * Reads memory and disk only and never the network, so restoreAndWarm can call it before
     * anything is fetched.
     */
    fun buildStartupSnapshot(): BookstoreStartupSnapshot {
        val cachedHome = loadCachedHomeConfig()

        // Load cached page data
        val initialPages = tabNames.mapNotNull { tabId ->
            val isRecommend = tabId == "recommend"
            // The recommend tab is keyed by tab and every other tab by category, always for page 1
            // with size 30.
            val cacheKey = booksCacheKey(
                page = 1,
                pageSize = 30,
                endpoint = if (!isRecommend) tabId else null,
                category = if (isRecommend) tabId else null,
                search = null
            )
            val response = audioCache[cacheKey] ?: readBooksFromDisk(novelBooksCacheKey(cacheKey))
            // Each tab's books get display orders and are sorted by cover quality, and tabs
            // without cached items are dropped.
            assignDisplayOrders(response?.items.orEmpty())
                .takeIf { it.isNotEmpty() }
                ?.let { tabId to it }
        }.toMap()

        // Load cached section content
        val allSections: List<Any?> = cachedHome?.tabs.orEmpty().flatMap { (it as HomeConfigTab).sections.orEmpty() }

        val initialSections = allSections.mapNotNull { section ->
            section as HomeConfigSection
            val title = sectionEndpoint(section)
            if (title.isBlank()) return@mapNotNull null

            // The section endpoint is resolved to the absolute URL that loadBooksByUrl caches
            // under.
            val primaryUrl = resolveUrl(title)
            val response = audioCache[primaryUrl] ?: readBooksFromDisk(novelApiCacheKey(primaryUrl))
            response?.items
                ?.takeIf { it.isNotEmpty() }
                ?.let { items -> section.id to assignDisplayOrders(items) }
        }.toMap()

        // Pre-increment, so the first snapshot built in a run gets revision 1.
        return BookstoreStartupSnapshot(cachedHome, initialPages, initialSections, ++lastRefreshTime)
    }

    /**
     * Builds a fresh snapshot with new maps, keeps only BookSummary entries, reassigns their
     * display orders and takes the next revision, so collectors treat it as a new value.
     */
    fun copySnapshot(snapshot: BookstoreStartupSnapshot): BookstoreStartupSnapshot =
        snapshot.let {
            BookstoreStartupSnapshot(
                snapshot.config,
                snapshot.tabBooks
                    .mapValuesTo(LinkedHashMap()) { assignDisplayOrders((it.value as List<*>).filterIsInstance<BookSummary>()) },
                snapshot.sectionBooks
                    .mapValuesTo(LinkedHashMap()) { assignDisplayOrders((it.value as List<*>).filterIsInstance<BookSummary>()) },
                ++lastRefreshTime
            )
        }

    /**
     * The same memory-then-disk lookup as loadBooksByUrl, without the network. A disk hit is
     * stored in memory raw, and the index overlay applies only to the returned copy.
     */
    fun getBooksFromCache(key: String): BooksResponse? {
        val normalizedKey = resolveUrl(key)
        var cached = audioCache[normalizedKey]
        if (cached == null) {
            cached = readBooksFromDisk(novelApiCacheKey(normalizedKey))
            cached?.let { audioCache[normalizedKey] = it }
        }
        return cached?.let { applyLocalRecords(it) }
    }

    fun loadCategoryBooks(key: String): List<BookSummary> {
        val isRecommend = key == "recommend"
        // "recommend" returns 160 recommendations directly. Other keys prefer a cached 30-item
        // category page (under the key the warm-up loads it with) and fall back to 60 recommendations.
        val target = if (isRecommend) 160 else 60
        // The recommendations are computed before the cache check, so they are ready as the
        // fallback.
        val recommendations = loadRecommendations(this, target, if (isRecommend) null else key)
        if (isRecommend) return recommendations
        // endpoint = key gives "1|30|<key>||", the key loadBooks writes for category = key at page
        // size 30.
        val cached = findCachedBooks(pageSize = 30, endpoint = key)?.items.orEmpty()
        return cached.takeIf { it.isNotEmpty() }
            ?: recommendations
    }

    /**
     * Bit 8 of mask drops the category from the key. Looks up page 1 only and never calls the
     * network.
     */
    fun findCachedBooks(
        pageSize: Int,
        endpoint: String? = null,
        category: String? = null,
        mask: Int = 0
    ): BooksResponse? {
        val scopedCategory = if ((mask and 8) != 0) null else category
        val cacheKey = booksCacheKey(
            page = 1,
            pageSize = pageSize,
            endpoint = endpoint,
            category = scopedCategory,
            search = null
        )
        val memoryCached = audioCache[cacheKey]
        if (memoryCached != null) {
            // The index overlay is applied again on every memory read.
            return applyLocalRecords(memoryCached)
        }

        // The overlaid disk copy is what goes into memory.
        val diskCached = readBooksFromDisk(novelBooksCacheKey(cacheKey))?.let { applyLocalRecords(it) }
        if (diskCached != null) {
            audioCache[cacheKey] = diskCached
        }
        return diskCached?.let { applyLocalRecords(it) }
    }

    fun distinctSortedBooks(books: List<BookSummary>): List<BookSummary> {
        // Books are ordered by id descending, with ties broken by title.
        if (books.size < 2) return books
        // distinctBy keeps the first book for each key before sorting, so which duplicate survives
        // depends on the input order.
        return books
            .distinctBy { BookKeys.keyOf(it) }
            .sortedWith(compareByDescending<BookSummary> { it.id }.thenBy { it.title })
    }

    /**
     * A non-zero order already on the summary wins.
     */
    fun displayOrder(summary: BookSummary): Int {
        if (summary.localDisplayOrder != 0) {
            return summary.localDisplayOrder
        }
        // Seeded from the book key, so a book keeps the same order for a given salt
        val value = Random(displaySalt xor BookKeys.keyOf(summary).hashCode()).nextInt()
        // abs(Int.MIN_VALUE) is still negative, so that one value maps to 0, keeping every result
        // within 0..Int.MAX_VALUE.
        if (value == Int.MIN_VALUE) {
            return 0
        }
        return abs(value)
    }

    /**
     * Orders are first reset to 0 so displayOrder recomputes them from the current salt instead of
     * returning a stored value; the list is then sorted by cover score and then by order.
     */
    fun assignDisplayOrders(list: List<BookSummary>): List<BookSummary> {
        val ordered = list.map { summary ->
            val reset = summary.copy(localDisplayOrder = 0)
            reset.copy(localDisplayOrder = displayOrder(reset))
        }
        return sortBooks(ordered)
    }

    /** Books with the better cover first (coverQualityScore), then in their display order. */
    private fun sortBooks(books: List<BookSummary>): List<BookSummary> =
        books.sortedWith(compareByDescending<BookSummary> { coverQualityScore(it) }.thenBy { it.localDisplayOrder })

    /**
     * A non-empty banner list is kept for the instance. A failed or empty fetch returns an empty
     * list that is not kept, so the next call fetches again.
     */
    suspend fun fetchHomeBanners(): List<String> {
        baseUrls?.let { return it }

        return runCatching {
            val response = client.request("https://config.example/app/home_banner.json") {
                method = HttpMethod.Get
            }
            BookSerializers.json.decodeFromString(HomeBannerSource.serializer(), response.bodyAsText()).banners
        }.getOrNull().orEmpty()
            .takeIf { it.isNotEmpty() }
            ?.also { baseUrls = it }
            .orEmpty()
    }

    // Warms the caches for every list URL of the home config, then for the fixed category pages.
    suspend fun prefetchBookLists(pageSize: Int, delayMs: Long) {
        // A forced refresh; if it fails, no URLs are collected, but the category pages below still
        // load.
        val config = runCatching { loadHomeConfig(true) }.getOrNull()
        // For each tab the URLs are collected in this order: icon nav, category nav, then for each
        // section its api, moreApi, tab apis and template pages.
        val urls = config?.tabs.orEmpty().flatMap { configTab ->
            configTab as HomeConfigTab
            buildList {
                configTab.iconNav?.items.orEmpty().mapNotNullTo(this) { item ->
                    (item as HomeConfigNavItem).moreApi.takeIf { it.isNotBlank() }
                }
                configTab.categoryNav?.items.orEmpty().mapNotNullTo(this) { item ->
                    (item as HomeConfigNavItem).moreApi.takeIf { it.isNotBlank() }
                }
                configTab.sections.orEmpty().forEach { section ->
                    section as HomeConfigSection
                    section.api.takeIf { it.isNotBlank() }?.let(::add)
                    section.moreApi.takeIf { it.isNotBlank() }?.let(::add)
                    section.tabs.orEmpty().mapNotNullTo(this) { (it as HomeConfigSectionTab).api.takeIf { api -> api.isNotBlank() } }
                    if (section.refreshable && section.apiTemplate.isNotBlank()) {
                        val start = section.startPage.coerceAtLeast(1)
                        // At most three template pages: startPage 2 with maxPage 10 gives pages 2,
                        // 3 and 4, and a maxPage below start still gives the start page.
                        val end = section.maxPage.coerceAtLeast(start).coerceAtMost(start + 2)
                        for (page in start..end) {
                            add(section.apiTemplate.replace("{page}", page.toString()))
                        }
                    }
                }
            }
        }.distinct().take(pageSize.coerceAtLeast(0))

        // Only the first pageSize distinct URLs are kept, the parameter serving as a count. Each
        // is loaded past the cache, one at a time, delayMs apart.
        urls.forEach { url ->
            runCatching { loadBooksByUrl(url, true) }
            delay(delayMs)
        }

        // loadBooksPage passes category ?: tag as the category, so both branches below request the
        // list by category, at 50 per page.
        val categories = listOf("recommend", "new", "male", "female", "fiction", "danmei", "finished")
        categories.forEach { category ->
            runCatching {
                if (category == "recommend") {
                    loadBooksPage(
                        pageSize = 50,
                        tag = category
                    )
                } else {
                    loadBooksPage(
                        pageSize = 50,
                        category = category
                    )
                }
            }
            delay(delayMs)
        }
    }

    /**
     * Looks in memory, then on disk, then calls the audio API; forceRefresh skips both caches and
     * also asks the server to refresh.
     */
    suspend fun fetchAudioBooks(
        page: Int = 1,
        pageSize: Int = 99,
        tab: String? = null,
        forceRefresh: Boolean = false
    ): BooksResponse? {
        // The tab fills the category slot: page 1, size 30 with tab "new" gives
        // "audio|1|30||new|".
        val cacheKey = "audio|" + booksCacheKey(page, pageSize, null, tab, null)
        if (!forceRefresh) {
            audioCache[cacheKey]?.let { return it }
            val diskCached = readBooksFromDisk(audioBooksCacheKey(cacheKey))
            if (diskCached != null) {
                audioCache[cacheKey] = diskCached
                return diskCached
            }
        }

        // Decoded by hand whatever the status; a non-JSON body throws.
        val response = BookSerializers.json.decodeFromString(BooksResponse.serializer(), client.get(PlatformAndroidKt.getAudioApiUrl() + "/api/books") {
            parameter("page", page)
            parameter("pageSize", pageSize)
            tab?.takeIf { it.isNotBlank() }?.let { parameter("tab", it) }
            if (forceRefresh) parameter("refresh", "true")
        }.bodyAsText())

        response.let {
            // Memory takes even an empty list. cacheBooksResponse writes to disk only for
            // non-empty ones and, with cacheForStartup false, never touches the index.
            audioCache[cacheKey] = it
            cacheBooksResponse(audioBooksCacheKey(cacheKey), it)
        }
        return response
    }

    /**
     * Looks in memory, then in storage, then calls the network; a stored copy that fails to decode
     * falls through to the network. Network and decoding errors propagate to the caller.
     */
    suspend fun loadListenConfig(forceRefresh: Boolean = false): ListenConfig {
        val listenSerializer = serializerOf<ListenConfig>(ListenConfig.Companion.serializer())
        if (!forceRefresh) {
            listenConfig?.let { return it }
            storage.getString("listen_config_cache_v2")?.let { cachedString ->
                runCatching {
                    BookSerializers.json.decodeFromString(listenSerializer, cachedString)
                }.getOrNull()?.let { cachedConfig ->
                    listenConfig = cachedConfig
                    return cachedConfig
                }
            }
        }
        val responseString =
            client.get("https://repo.example/reader/raw/master/listen_config.json")
                .bodyAsText()
        return BookSerializers.json.decodeFromString(listenSerializer, responseString).also { freshConfig ->
            listenConfig = freshConfig
            // A failed store write is ignored; the config is still returned and kept in memory.
            runCatching {
                storage.putString(
                    "listen_config_cache_v2",
                    BookSerializers.json.encodeToString(listenSerializer, freshConfig)
                )
            }
        }
    }

    // ---- book detail: cache, refresh and chapter preload (pieces 5, 6, 8, 9) ----

    suspend fun loadBookDetail(summary: BookSummary): BookDetail {
        // A non-positive id throws IllegalArgumentException before any lookup.
        require(summary.id > 0) { "Book detail requires a positive id" }
        val cached = getCachedBookDetail(summary)
        if (cached != null) return cached
        val fetched = fetchBookDetail(summary)
        // Stored only if it has episodes and matches the summary; otherwise it is returned
        // uncached, and the next call fetches again.
        cacheBookDetail(fetched, summary)
        return fetched
    }

    /**
     * Tries ever harder: a cached detail (refetched if sparse), then a cached-or-fetched detail,
     * then a server-side refresh with a refetch. Last, after a one-second pause and with the
     * memory entry cleared, it loads once more and lets that exception reach the caller.
     */
    suspend fun ensureBookDetail(summary: BookSummary): BookDetail? {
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
        detailCache.remove(BookKeys.keyOf(summary))
        return loadBookDetail(summary)
    }

    /**
     * Lookup order is memory, then the novel-style disk key, then the id-based disk key. An entry
     * is used only if it has episodes and matches the summary, so an empty or mismatched
     * entry falls through to the next tier.
     */
    fun getCachedBookDetail(summary: BookSummary): BookDetail? {
        // A mismatched or empty memory entry is left in place and is overwritten only when a later
        // tier finds a valid detail.
        val cacheKey = BookKeys.keyOf(summary)
        val detailSerializer = serializerOf<BookDetail>(BookDetail.Companion.serializer())

        // Memory cache with episode validation
        detailCache[cacheKey]?.let { detail ->
            if (detail.episodes.isNotEmpty() && detail.matches(summary)) return detail
        }

        // Disk cache (novel-style key)
        storage.getString(novelDetailCacheKey(summary))
            ?.let { raw -> runCatching { BookSerializers.json.decodeFromString(detailSerializer, raw) }.getOrNull() }
            ?.takeIf { it.episodes.isNotEmpty() && it.matches(summary) }
            ?.let { detail ->
                detailCache[cacheKey] = detail
                return detail
            }

        // Disk cache (id-based key fallback)
        storage.getString("novel_detail_cache_v3_${summary.id}")
            ?.let { raw -> runCatching { BookSerializers.json.decodeFromString(detailSerializer, raw) }.getOrNull() }
            ?.takeIf { it.episodes.isNotEmpty() && it.matches(summary) }
            ?.let { detail ->
                // The id-keyed entry is cached under the summary's key before it is returned.
                cacheBookDetail(detail, summary)
                return detail
            }

        return null
    }

    /**
     * A detail without episodes, or for another book, is neither kept in memory nor written, so an
     * empty payload never replaces a good cached one.
     */
    fun cacheBookDetail(detail: BookDetail, summary: BookSummary) {
        if (detail.episodes.isNotEmpty() && detail.matches(summary)) {
            detailCache[BookKeys.keyOf(summary)] = detail
            val storageKey = novelDetailCacheKey(summary)
            try {
                storage.putString(storageKey, BookSerializers.json.encodeToString(serializerOf<BookDetail>(BookDetail.Companion.serializer()), detail))
            } catch (e: Throwable) {
                // Failures to persist the detail are ignored
            }
        }
    }

    /** The same book: the ids when both sides have one, else the normalized titles. */
    private fun BookDetail.matches(summary: BookSummary): Boolean =
        if (id > 0 && summary.id > 0) id == summary.id else title.normalizeTitle() == summary.title.normalizeTitle()

    /** Lowercase, without whitespace and punctuation: "  Dune: Part 1 " and "dune part1" compare equal. */
    private fun String.normalizeTitle(): String = lowercase().filter { it.isLetterOrDigit() }

    /**
     * Tries each candidate base's refresh endpoint in turn and reports the first success.
     */
    suspend fun refreshBook(summary: BookSummary): RefreshResult {
        val bases = candidateBaseUrls(summary.localDetailApiBase)
        var lastError: String? = null
        for (base in bases) {
            val url = "$base/api/books/${summary.id}/refresh"
            // A request exception records its message, or the exception's class name, and moves on
            // to the next base.
            val response = try {
                client.prepareGet(url).execute()
            } catch (e: Throwable) {
                lastError = e.message ?: e::class.simpleName
                continue
            }
            val body = runCatching { response.bodyAsText() }.getOrDefault("")
            if (!response.status.isSuccess()) {
                lastError = "Refresh failed: ${response.status} url=$url body=${body.take(180)}"
                continue
            }
            // Only the title is pulled out of the raw body, by regex, without decoding the whole
            // response.
            val refreshedTitle = Regex("\"title\"\\s*:\\s*\"([^\"]*)\"")
                .find(body)
                ?.groupValues
                ?.getOrNull(1)
            // A title that normalizes differently counts as another book and moves on, while a
            // missing title counts as success; "Dune" and " dune " normalize alike.
            if (!refreshedTitle.isNullOrBlank() && refreshedTitle.normalizeTitle() != summary.title.normalizeTitle()) {
                lastError = "Refresh returned another book: expected=${summary.title} actual=$refreshedTitle"
                continue
            }
            return RefreshResult(refreshedTitle, null, true)
        }
        // lastError holds the message from the last base that failed.
        return RefreshResult(null, lastError, false)
    }

    /**
     * The refresh result is not checked, so the detail is fetched even when every refresh call
     * failed; fetchBookDetail's exception reaches the caller.
     */
    suspend fun refreshBookDetail(summary: BookSummary): BookDetail {
        detailCache.remove(BookKeys.keyOf(summary))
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
        // Details with no positive id, or with more than two episodes, are returned as they are.
        if (detail.id <= 0 || detail.episodes.size > 2) return detail
        // A sparse detail is refetched at most once every 12 hours per book.
        val key = "novel_sparse_refresh_v2_${summary.id}_${BookKeys.keyOf(summary).hashCode()}"
        // The last refetch time for each book is stored in milliseconds; a missing or unparsable
        // value counts as 0, so the first sparse detail always refetches.
        val suppressedAt = storage.get(key)
            ?.toLongOrNull()
            ?: 0L
        val now = System.currentTimeMillis()
        // 12 hours is 43,200,000 ms, so a refetch 5 hours ago blocks another for 7 more hours.
        if (now - suppressedAt < 12L * 60L * 60L * 1000L) return detail
        // Recorded before the refetch, so a failed refetch also waits out the 12 hours.
        storage.put(key, now.toString())
        val refreshed = runCatching { refreshBookDetail(summary) }
            .getOrNull()
        // A refetch that fails, has no episodes or names another book leaves the original detail
        // in place.
        if (refreshed == null || refreshed.episodes.isEmpty() || !refreshed.matches(summary)) {
            return detail
        }
        return refreshed
    }

    /**
     * Audio details are cached only in memory, under "audio:<id>", and only when they have
     * episodes.
     */
    suspend fun getBookDetail(id: Int): BookDetail = detailCache["audio:$id"]?.takeIf {
        it.episodes.isNotEmpty()
    } ?: run {
        val response = httpClient.get { url("${PlatformAndroidKt.getAudioApiUrl()}/api/books/$id") }
        if (!response.status.isSuccess()) {
            error("Audio book detail request failed: ${response.status}")
        } else {
            // Episodes go through BookKeys.normalizeEpisodes before validation.
            val book = response.body<BookDetail>().let {
                @Suppress("UNCHECKED_CAST")
                BookDetail.copy(it, BookKeys.normalizeEpisodes(it.episodes as List<Episode>), null, 8192)
            }
            when {
                // A payload for another id, or without a title, throws rather than being returned.
                book.id != id || book.title.isBlank() -> {
                    error("Invalid audio book detail response")
                }

                book.episodes.isNotEmpty() -> {
                    detailCache["audio:$id"] = book
                    book
                }

                else -> {
                    // A valid detail without episodes is returned, and any older memory entry for
                    // the id is removed.
                    detailCache.remove("audio:$id")
                    book
                }
            }
        }
    }

    /**
     * Warms a book's first chapters. It takes a freshly fetched detail, or a cached one when the
     * fetch fails, and returns silently when neither is available or the detail is for another
     * book.
     */
    suspend fun preloadBookChapters(summary: BookSummary, forceRefresh: Boolean) {
        val detail = runCatching { fetchBookDetail(summary) }
            .getOrNull()
            ?: runCatching { loadBookDetail(summary) }.getOrNull()
            ?: return
        if (!detail.matches(summary)) return
        // A sparse detail may be replaced by a refetch, which is checked against the summary
        // again.
        val freshDetail = refreshStaleDetail(summary, detail)
        if (!freshDetail.matches(summary)) return
        cacheBookDetail(freshDetail, summary)
        var success = false
        // Up to three chapters are fetched one after another, and a chapter that fails to load
        // counts as empty text.
        freshDetail.episodes.take(3).forEachIndexed { index, episode ->
            val content = runCatching { fetchEpisode(summary, episode as Episode) }
                .getOrDefault("")
            if (index == 0) {
                // Only the first chapter decides whether the cached text is usable.
                val trimmed = content.trim()
                // The first chapter counts as usable when it is non-blank and contains none of
                // these failure phrases.
                success = trimmed.isNotBlank() &&
                    listOf(
                        "本章内容为空",
                        "正文正在准备",
                        "章节内容暂未加载成功",
                        "本章内容加载失败",
                        "加载失败",
                        "请求失败",
                        "内容获取失败"
                    ).none { trimmed.contains(it, ignoreCase = true) }
            }
            delay(EpisodeRequestDelayMs)
        }
        // Only forced preloads retry, and only when the book has episodes.
        if (forceRefresh && !success && freshDetail.episodes.isNotEmpty()) {
            // The first chapter was unusable: refresh the detail and warm its first chapters again.
            val refreshed = runCatching { refreshBookDetail(summary) }
                .getOrNull()
                ?.takeIf { it.matches(summary) && it.episodes.isNotEmpty() }
                ?: return
            cacheBookDetail(refreshed, summary)
            // The chapters are fetched again with the summary that BookKeys.toSummary gives for
            // the refreshed detail; their results are not checked.
            val refreshedSummary = BookKeys.toSummary(refreshed)
            refreshed.episodes.take(3).forEach { episode ->
                runCatching { fetchEpisode(refreshedSummary, episode as Episode) }
                delay(EpisodeRequestDelayMs)
            }
        }
    }

    /** A chapter's text: the episode's own content, else the book API's chapter content. */
    private suspend fun fetchEpisode(summary: BookSummary, episode: Episode): String {
        // Text embedded in the episode wins, and no request is made.
        episode.content?.takeIf { it.isNotBlank() }?.let { return it }
        // The book's own detail base is preferred, so chapters come from the server that served
        // the book.
        val base = summary.localDetailApiBase.normalizeBaseUrl() ?: PlatformAndroidKt.getNovelApiUrl().trimEnd('/')
        val response = client.get("$base/api/chapters/${episode.id}/content")
        if (!response.status.isSuccess()) error("Chapter request failed: ${response.status}")
        // The body is returned as raw text; preloadBookChapters checks it for failure phrases.
        return response.bodyAsText()
    }

    // ---- the local book index (pieces 2, 3, 9) ----

    private var localBookIndex: LocalBookIndex? = null
    /**
     * Serializes the index writers, mergeBooks and the cover update in refreshLibraryIndex;
     * loadBookIndex reads without taking it.
     */
    private val indexMutex = Mutex()

    /**
     * Looks in memory, then at the stored index when it is version 4; any other stored index is
     * migrated and saved as version 4.
     */
    fun loadBookIndex(): LocalBookIndex {
        localBookIndex?.let { return it }
        val rawIndex = storage.getString("novel_book_index_v3")
            ?.let { runCatching { BookSerializers.json.decodeFromString(LocalBookIndex.serializer(), it) }.getOrNull() }
        if (rawIndex?.version == 4) {
            localBookIndex = rawIndex
            return rawIndex
        }

        val now = System.currentTimeMillis()
        // With no older records, an older list of book summaries is converted to records tagged
        // with their category, with the current time for both timestamps.
        val migratedBooks = (rawIndex?.books ?: emptyList()).ifEmpty {
            storage.getString("novel_book_pool_cache_v2")
                ?.let {
                    runCatching {
                        BookSerializers.json.decodeFromString(
                            ListSerializer(BookSummary.serializer()),
                            it
                        )
                    }.getOrNull()
                }
                ?.map {
                LocalBookRecord(it, categoryTags(it), now, now, it.localCoverWidth, it.localCoverHeight, it.localCoverBytes, it.localCoverCached, 0L)
                }.orEmpty()
        }
            .filter { record ->
                record.book.title.isNotBlank() && (record.book.id > 0 || !record.book.sourceUrl.isNullOrBlank())
            }
            .map { record ->
            val normalizedBook = record.book.copy(
                localDetailApiBase = record.book.localDetailApiBase.normalizeBaseUrl() ?: PlatformAndroidKt.getNovelApiUrl().trim('/')
            )
            // Records with a blank title, or with neither a positive id nor a source URL, are
            // already gone; the rest get a normalized detail base and their category tag added to
            // their buckets.
            LocalBookRecord.copy(record, normalizedBook, record.buckets + categoryTags(normalizedBook), 0, 0, 0L, false, 0L, 0x1F0)
        }
        .groupBy { BookKeys.keyOf(it.book) }
        .map { (_, records) ->
            val newest = records.maxBy { it.lastSeenAtMillis }
            // Records that share a BookKeys key collapse into the most recently seen one, carrying
            // the union of all their buckets.
            LocalBookRecord.copy(newest, newest.book, records.flatMap { it.buckets }.toSet(), 0, 0, 0L, false, 0L, 0x1F0)
        }
        // The migrated index is held in memory even if writing it fails.
        return LocalBookIndex(version = 4, books = migratedBooks)
            .also { migratedIndex ->
            localBookIndex = migratedIndex
            runCatching {
                storage.putString(
                    "novel_book_index_v3",
                    BookSerializers.json.encodeToString(LocalBookIndex.serializer(), migratedIndex)
                )
            }
        }
    }

    suspend fun mergeBooks(
        incomingBooks: List<BookSummary>,
        buckets: Set<String> = emptySet()
    ) {
        // An empty list returns before taking the lock.
        if (incomingBooks.isEmpty()) {
            return
        }
        indexMutex.withLock {
            val now = System.currentTimeMillis()
            // A working map keyed by BookKeys.keyOf; an incoming book replaces the record with the
            // same key.
            val existingRecords = loadBookIndex().books.associateBy { BookKeys.keyOf(it.book) }.toMutableMap()
            incomingBooks
                .filter { book -> book.title.isNotBlank() && (book.id > 0 || !book.sourceUrl.isNullOrBlank()) }
                .forEach { book ->
                val key = BookKeys.keyOf(book)
                val existing = existingRecords[key]
                // Cached cover data is only reused while the cover URL stays the same.
                val sameCover = existing?.book?.coverUrl?.trim() == book.coverUrl?.trim()
                val coverWidth = if (sameCover) existing?.coverWidth ?: 0 else 0
                val coverHeight = if (sameCover) existing?.coverHeight ?: 0 else 0
                val coverBytes = if (sameCover) existing?.coverBytes ?: 0L else 0L
                val coverCached = if (sameCover) existing?.coverCached == true else false
                val normalizedBook = book.copy(
                    localCoverWidth = coverWidth,
                    localCoverHeight = coverHeight,
                    localCoverBytes = coverBytes,
                    localCoverCached = coverCached
                )
                // Buckets only grow, so a book seen under "category:male" and later under
                // "tab:new" keeps both. The first positive cachedAt time is kept, and lastSeen
                // becomes now.
                existingRecords[key] = LocalBookRecord(
                    normalizedBook,
                    existing?.buckets.orEmpty() + buckets + categoryTags(book),
                    existing?.cachedAtMillis
                        ?.takeIf { it > 0L }
                        ?: now,
                    now,
                    coverWidth,
                    coverHeight,
                    coverBytes,
                    coverCached,
                    if (sameCover) {
                        existing?.coverFailedAtMillis ?: 0L
                    } else {
                        0L
                    }
                )
            }

            // Keeps the 1,200 records whose later of cachedAt and lastSeen is most recent,
            // dropping older ones from the index.
            val nextIndex = LocalBookIndex(
                version = 4,
                books = existingRecords.values
                    .sortedByDescending { it.cachedAtMillis.coerceAtLeast(it.lastSeenAtMillis) }
                    .take(1_200)
            )
            localBookIndex = nextIndex
            // Memory holds the new index even if the write fails.
            runCatching {
                storage.putString(
                    "novel_book_index_v3",
                    BookSerializers.json.encodeToString(LocalBookIndex.serializer(), nextIndex)
                )
            }
        }
    }

    /** A record's book with the cover facts the index keeps and its display order. */
    fun toBookSummary(record: LocalBookRecord): BookSummary {
        val base = record.book
        return base.copy(
            localCoverWidth = record.coverWidth,
            localCoverHeight = record.coverHeight,
            localCoverBytes = record.coverBytes,
            localCoverCached = record.coverCached,
            localDisplayOrder = displayOrder(base)
        )
    }

    /**
     * The index's version of each book, with its cover facts, replaces the item, and items unknown
     * to the index pass through unchanged. The result is deduplicated and reordered by id
     * descending, so the server's order is lost.
     */
    fun applyLocalRecords(response: BooksResponse): BooksResponse {
        // If several records share a key, associateBy keeps the last one.
        val localMap = loadBookIndex().books
            .associateBy { record -> BookKeys.keyOf(record.book) }

        val updatedItems = response.items.map { item ->
            localMap[BookKeys.keyOf(item)]
                ?.let(::toBookSummary) ?: item
        }

        return response.copy(items = distinctSortedBooks(updatedItems))
    }

    /**
     * Preloads chapters of recent reading books, then measures uncached covers and records each
     * size or failure in the index. Finally it preloads chapters of a sample of recommended books,
     * pausing between pairs.
     */
    suspend fun refreshLibraryIndex() {
        val historyBooks = runCatching {
            // History and favorites are combined, keeping only reading-type books with a positive
            // id and a source other than welfare, up to 12 distinct; a load failure means no
            // history books.
            val library = LibraryStore()
            (library.load("library_history_v1") + library.load("library_favorites_v1"))
                .filter { it.id > 0 && it.type.equals("reading", ignoreCase = true) && !it.source.equals("welfare", ignoreCase = true) }
                .distinctBy { BookKeys.keyOf(it) }
                .take(12)
        }.getOrElse { emptyList() }

        // Two books at a time; coroutineScope waits for both before the 80 ms pause.
        historyBooks.chunked(2).forEach { chunk ->
            coroutineScope {
                chunk.forEach { book -> launch { preloadBookChapters(book, false) } }
            }
            delay(80)
        }

        val historyKeys = historyBooks.map { BookKeys.keyOf(it) }.toSet()

        val now = System.currentTimeMillis()

        // Up to 64 general books and 36 per category, read from the index; distinctBy removes
        // books that appear in several lists, and books without a cover URL are dropped.
        val discoveryBooks = buildList<BookSummary> {
            addAll(loadRecommendations(this@BookRepository, 64, null))
            addAll(loadRecommendations(this@BookRepository, 28, null))
            listOf("new", "male", "female", "fiction", "danmei", "finished").forEach { t ->
                addAll(loadRecommendations(this@BookRepository, 36, t))
            }
        }
            .distinctBy { BookKeys.keyOf(it) }
            .filter { !it.coverUrl.isNullOrBlank() }

        // Skip books whose cover is already cached with known size, and books whose cover failed less than 6 hours ago
        val coverAllowList: List<BookSummary> = discoveryBooks
            .filter { b: BookSummary ->
                val missingSize = b.localCoverWidth <= 0 || b.localCoverHeight <= 0
                // Covers already cached with a known size are skipped.
                if (b.localCoverCached && !missingSize) return@filter false

                val rec = loadBookIndex().books.find { BookKeys.keyOf(it.book) == BookKeys.keyOf(b) }
                val failedAt = rec?.coverFailedAtMillis ?: 0L
                // 21,600,000 ms is 6 hours: a cover that failed 2 hours ago is skipped, while one
                // that failed 7 hours ago is tried again.
                !(failedAt > 0L && now - failedAt < 21_600_000L)
            }

        // Sizes are fetched two at a time with 80 ms between pairs, and a failed fetch maps the
        // book's key to null.
        val newlyCached: Map<String, CoverImageInfo?> = buildMap<String, CoverImageInfo?> {
            coverAllowList.chunked(2).forEach { chunk ->
                val batch = coroutineScope {
                    chunk.map { book: BookSummary ->
                        async { BookKeys.keyOf(book) to runCatching { CoverCache.fetchCoverSize(book) }.getOrNull() }
                    }.awaitAll()
                }
                putAll(batch)
                delay(80)
            }
        }

        if (newlyCached.isNotEmpty()) {
            // The index is reloaded under the lock, because mergeBooks may have changed it during
            // the fetches.
            indexMutex.withLock {
                val index = loadBookIndex()
                val now2 = System.currentTimeMillis()
                val updatedRecords = index.books.map { rec ->
                    val info = newlyCached[BookKeys.keyOf(rec.book)]
                    // Records not fetched this round are kept unchanged. A null result takes the
                    // copy branch with the time now2, while a size result builds a record marked
                    // cached with its width, height and byte size and no failure time.
                    if (!newlyCached.containsKey(BookKeys.keyOf(rec.book))) rec else if (info == null) {
                        LocalBookRecord.copy(rec, rec.book, rec.buckets, 0, 0, 0L, false, now2, 0xF3)
                    } else LocalBookRecord(rec.book, rec.buckets, now2, rec.lastSeenAtMillis, info.width, info.height, info.sizeBytes, true, 0L)
                }
                val updated = index.copy(books = updatedRecords)
                localBookIndex = updated
                runCatching {
                    BookSerializers.json.encodeToString(LocalBookIndex.serializer(), updated)
                        .let { encoded -> storage.putString("novel_book_index_v3", encoded) }
                }
            }
        }

        // A second, smaller sample: up to 6 general books and 6 per category, excluding history
        // books already preloaded, at most 36, two at a time with 120 ms pauses.
        buildList<BookSummary> {
            addAll(loadRecommendations(this@BookRepository, 6, null))
            listOf("new", "male", "female", "fiction", "danmei", "finished").forEach { t ->
                addAll(loadRecommendations(this@BookRepository, 6, t))
            }
        }
            .distinctBy { BookKeys.keyOf(it) }
            .filterNot { BookKeys.keyOf(it) in historyKeys }
            .take(36)
            .chunked(2)
            .forEach { prefetchChunk ->
                coroutineScope {
                    prefetchChunk.forEach { book -> launch { preloadBookChapters(book, false) } }
                }
                delay(120)
            }

        // Runs last, after all the preloads of this pass.
        CoverCache.trimChapterCache()
    }
}
