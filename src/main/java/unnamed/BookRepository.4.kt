package unnamed

import com.priratra.chengziqipao.BookDetailResponse
import com.priratra.chengziqipao.BooksResponse
import com.priratra.chengziqipao.BookstoreStartupSnapshot
import com.priratra.chengziqipao.HomeConfig
import com.priratra.chengziqipao.LocalBookIndex
import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Startup warm-up: restores the cached bookstore snapshot, publishes the critical
// home data and loads the remaining categories and listen data.
class BookRepository {
  private val BOOKSTORE_SNAPSHOT_KEY = "bookstore_startup_snapshot_v1"

  private val httpClient = HttpClient {
    install(ContentNegotiation) {
      json(json)
    }
  }

  private var initialized = false
  private var criticalReady = false
  private val pageCache = LinkedHashMap<Pair<String, Int>, BooksResponse>()
  private val detailCache = LinkedHashMap<String, BookDetailResponse?>()
  private val detailCache2 = LinkedHashMap<String, BookDetailResponse>()
  private val bookListCache = LinkedHashMap<Pair<String, String>, BooksResponse>()
  private var homeConfig: HomeConfig? = null
  private var localBookIndex: LocalBookIndex? = null
  private val keyValueStore = KeyValueStore()
  private val detailFlow = Mutex()
  private val booksFlow = Mutex()
  private val scope = MutableStateFlow<BookstoreStartupSnapshot?>(null)

  suspend fun warmUpStartup() {
    booksFlow.withLock {
      // Runs once per repository; concurrent callers wait on the lock, then return. initialized is
      // set only at the end, so if a batch fetch throws, a later call repeats the warm-up, while
      // restoreAndWarm skips itself once criticalReady is set.
      if (initialized) return
      restoreAndWarm()
      val extras = buildList {
        for (page in 2..3) {
          add(Triple(page, "recommend", true))
        }
        for (tab in listOf("new", "male", "female", "fiction", "danmei", "finished")) {
          add(Triple(2, tab, false))
        }
      }
      // Eight follow-up pages (recommend pages 2 and 3, plus page 2 of six tabs) are fetched two
      // at a time in four batches, with an 80 ms pause between batches.
      for (chunk in extras.chunked(2)) {
        coroutineScope {
          fetchPageBatch(chunk, notify = true)
        }
        delay(80)
      }
      // From here every step is wrapped in runCatching, so one failure neither stops the later
      // steps nor leaves initialized false.
      runCatching { refreshLibraryIndex() }
      delay(160)
      runCatching { prefetchBookLists(18, 180) }
      runCatching { refreshLibraryIndex() }
      runCatching { loadListenConfig(force = true) }
      runCatching { fetchAudioBooks(1, 30, "recommend", true) }
      listOf("new", "male", "female", "radio").forEach {
        runCatching { fetchAudioBooks(1, 30, it, true) }
        delay(120)
      }
      initialized = true
    }
  }

  private suspend fun restoreAndWarm() {
    detailFlow.withLock {
      if (criticalReady) return
      // A stored snapshot counts only if it decodes and has books; otherwise one is built from the
      // page cache.
      val cached = keyValueStore.getString(BOOKSTORE_SNAPSHOT_KEY)?.let { encoded ->
        runCatching { json.decodeFromString(BookstoreStartupSnapshot.serializer(), encoded) }.getOrNull()
      }?.takeIf { it.hasBooks() }
      if (cached != null) {
        // With notify = false, a restored or page-cache snapshot is published but not written back
        // to storage.
        reportSnapshot(copySnapshot(cached), "compact-cache-ready", notify = false)
      } else {
        val snapshot = buildStartupSnapshot()
        if (snapshot.hasBooks()) {
          reportSnapshot(snapshot, "page-cache-ready", notify = false)
        }
      }
      loadBookIndex()
      markStage(this, config = null, "local-ready", 1)
      // A failure here leaves the lock with criticalReady still false, so the next call runs
      // restoreAndWarm again.
      val config = coroutineScope { fetchWithRetry { api.getHomeData() } }

      val categories = tabNames.filterNot { it == "recommend" }
      categories.chunked(2).forEachIndexed { index, chunk ->
        coroutineScope {
          fetchPageBatch(chunk.map { Triple(1, it, false) }, notify = false)
        }
        markStage(this, config, "categories-${index + 1}", 4)
        delay(60)
      }

      // Set only after every category batch has loaded, just before the home config is published.
      criticalReady = true
      publishHomeConfig(config, "critical-ready", true)
    }
  }

  private fun reportSnapshot(
    snapshot: BookstoreStartupSnapshot,
    stage: String,
    notify: Boolean,
  ) {
    val sectionBooks = snapshot.sectionBooks
    val tabBooks = snapshot.tabBooks
    // Every call publishes the snapshot; storage is written only when notify is true and the
    // snapshot has books.
    scope.value = snapshot
    if (notify && snapshot.hasBooks()) {
      // The persisted copy keeps every book property except the 26th, which is reset to 0.
      val copiedTabBooks = tabBooks.mapValues { (_, books) ->
        books.map {
          it.copy(
            it.component1(), it.component2(), it.component3(), it.component4(), it.component5(),
            it.component6(), it.component7(), it.component8(), it.component9(), it.component10(),
            it.component11(), it.component12(), it.component13(), it.component14(), it.component15(),
            it.component16(), it.component17(), it.component18(), it.component19(), it.component20(),
            it.component21(), it.component22(), it.component23(), it.component24(), it.component25(),
            0,
          )
        }
      }
      val copiedSections = sectionBooks.mapValues { (_, books) ->
        books.map {
          it.copy(
            it.component1(), it.component2(), it.component3(), it.component4(), it.component5(),
            it.component6(), it.component7(), it.component8(), it.component9(), it.component10(),
            it.component11(), it.component12(), it.component13(), it.component14(), it.component15(),
            it.component16(), it.component17(), it.component18(), it.component19(), it.component20(),
            it.component21(), it.component22(), it.component23(), it.component24(), it.component25(),
            0,
          )
        }
      }
      // Stored copies always carry revision 0; the status line reports the in-memory revision.
      val copied = BookstoreStartupSnapshot(
        config = snapshot.config,
        tabBooks = copiedTabBooks,
        sectionBooks = copiedSections,
        revision = 0L,
      )
      // A failed write is ignored, since the in-memory snapshot is already published.
      runCatching {
        keyValueStore.putString(
          BOOKSTORE_SNAPSHOT_KEY,
          json.encodeToString(BookstoreStartupSnapshot.serializer(), copied),
        )
      }
    }
    val status =
      "[BookstoreWarmup] stage=$stage revision=${snapshot.revision} tabs=${tabBooks.size} books=${tabBooks.values.sumOf { it.size }} sections=${sectionBooks.size}"
    println(status)
  }
}
