/*
 * Runs one of nine suspend tasks chosen by index, each reading its inputs from the four untyped
 * slots with casts that throw ClassCastException if a caller fills them with the wrong types. Most
 * branches load or fetch data off the main thread and then publish it into Compose state, a shared
 * flow or a WebView. Branch 3 starts one index-2 instance per book, and branch 7 starts an index-6
 * instance for each new sharing command. Most branches return Unit, but index 2 returns a Pair,
 * index 4 returns what BookKeys.awaitAll returns, and index 8 never returns normally.
 */
package unnamed

import android.content.Context

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import coil3.ImageLoader

import com.priratra.chengziqipao.AdManager
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.HomeConfigSection
import com.priratra.chengziqipao.SystemInfoResponse

import java.util.Collections

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Which slot holds what depends on index. A slot a branch never reads is ignored, such as
 * reserved0 for index 1 and the first three slots for index 2.
 */
internal class CoroutineLambda(
    private val index: Int,
    private var reserved0: Any?,
    private var reserved1: Any?,
    private var reserved2: Any?,
    private var reserved3: Any?,
) {
    /**
     * Any index outside 0 to 8 falls through to the chapter WebView branch at the end.
     */
    suspend fun invoke(): Any? = when (index) {
        0 -> {
            val recentBooks = reserved0 as SnapshotStateList<BookSummary>
            val recentChapterTitles = reserved1 as SnapshotStateList<String>
            val libraryStore = reserved2 as LibraryStore
            val keyValueStore = reserved3 as KeyValueStore
            val libraryData = withContext(Dispatchers.Default) {
                BookRepository.loadLibrary(libraryStore, keyValueStore)
            }
            // The lists are filled only after withContext returns to the caller's dispatcher, and
            // clear-then-addAll replaces their contents rather than merging.
            recentBooks.clear()
            recentBooks.addAll(libraryData.first)
            recentChapterTitles.clear()
            recentChapterTitles.addAll(libraryData.second)
            Unit
        }

        1 -> {
            val bookRepository = reserved1 as BookRepository
            val booksLoadState = reserved2 as MutableState<LoadingState>
            val adManager = reserved3 as AdManager
            // Outside the Ready state this branch does nothing, and completeStartup is not called
            // either.
            if (booksLoadState.value == LoadingState.Ready) {
                // A failed fetch becomes null, which skips ad setup but still reaches
                // completeStartup.
                val systemInfo = runCatching {
                    bookRepository.fetchSystemInfo()
                }.getOrNull()
                // Ads are initialized only when both appId and appKey are non-empty. Each
                // placement ID is the first value of its map, or an empty string if firstValue
                // yields null.
                if (systemInfo is SystemInfoResponse && systemInfo.appId.isNotEmpty() && systemInfo.appKey.isNotEmpty()) {
                    ActionCallbackConfig(
                        appId = systemInfo.appId,
                        appKey = systemInfo.appKey,
                        rewardVideoPlacementId = CollectionUtils.firstValue(systemInfo.rewardedVideo.values).orEmpty(),
                        interstitialPlacementId = CollectionUtils.firstValue(systemInfo.interstitial.values).orEmpty(),
                        bannerPlacementId = CollectionUtils.firstValue(systemInfo.banner.values).orEmpty()
                    ).let { adManager.initialize(PlatformAndroidKt.requireContext(), it) }
                }
                bookRepository.completeStartup()
            }
            Unit
        }

        2 -> {
            val bookSummary = reserved3 as BookSummary
            // Any exception from the cover fetch becomes null, so one failing book still yields a
            // key paired with null.
            BookKeys.key(bookSummary) to runCatching {
                CoverCache.fetchCoverSize(bookSummary)
            }.getOrNull()
        }

        3 -> {
            val coroutineScope = reserved0 as CoroutineScope
            val bookSummaries = reserved1 as List<BookSummary>
            val bookRepository = reserved2 as BookRepository
            val details = reserved3 as MutableMap<String, BookDetailData?>
            // Launches one async per summary and awaits them together. An empty list writes
            // nothing, and if two summaries share a key, whichever pair forEach visits last stays
            // in the map.
            BookKeys.awaitAll(
                bookSummaries.map { bookSummary ->
                    coroutineScope.async {
                        // Branch 2 reads only slot 3, so the async scope and repository passed
                        // here are not used by it.
                        CoroutineLambda(2, null, this, bookRepository, bookSummary).invoke() as Pair<String, BookDetailData?>
                    }
                }
            ).forEach { (bookKey, detail) ->
                details[bookKey] = detail
            }
            Unit
        }

        4 -> {
            val coroutineScope = reserved0 as CoroutineScope
            val imageUrls = reserved1 as List<String>
            val context = reserved2 as Context
            val imageLoader = reserved3 as ImageLoader
            // Launches one ImageFetcher per URL in the given scope.
            BookKeys.awaitAll(
                imageUrls.map { imageUrl ->
                    coroutineScope.async {
                        ImageFetcher(context, imageUrl, imageLoader).run()
                    }
                }
            )
        }

        5 -> {
            val homeConfigSection = reserved0 as HomeConfigSection
            val accessToken = reserved1 as String
            val bookRepository = reserved2 as BookRepository
            val sectionsState = reserved3 as MutableState<Map<String, List<BookSummary>>>
            val books = withContext(Dispatchers.Default) {
                bookRepository.fetchSection(accessToken)
            }
            val currentSections = sectionsState.value
            val sectionTitle = homeConfigSection.title
            // A new map object is always assigned, which is what lets the MutableState register a
            // change. An empty map becomes a single-entry map. Otherwise a LinkedHashMap copy
            // keeps the existing order, replaces a same-titled section in place and appends a new
            // one, so {"A"} plus title "B" gives {"A", "B"}.
            sectionsState.value = if (currentSections.isEmpty()) {
                Collections.singletonMap(sectionTitle, copyWithDisplayOrder(books, "$sectionTitle|$accessToken"))
            } else {
                LinkedHashMap(currentSections).apply {
                    put(sectionTitle, copyWithDisplayOrder(books, "$sectionTitle|$accessToken"))
                }
            }
            Unit
        }

        6 -> {
            // Reacts to a single sharing command of the shared flow.
            val upstream = reserved1 as Flow<Float>
            val shared = reserved2 as MutableSharedFlow<Float?>
            // STOP needs no work here because collectLatest in branch 7 has already cancelled the
            // previous START collection.
            when (reserved0 as SharingCommand) {
                SharingCommand.START -> upstream.collect(shared)
                SharingCommand.STOP -> Unit
                SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                    val initialValue = reserved3 as Float?
                    if ((initialValue as Any?) === BookKeys.NO_VALUE) {
                        shared.resetReplayCache()
                    } else {
                        shared.tryEmit(initialValue)
                    }
                }
            }
            Unit
        }

        7 -> {
            // Feeds the upstream flow into the shared flow according to the sharing strategy.
            val started = reserved0 as SharingStarted
            val upstream = reserved1 as Flow<Float>
            val shared = reserved2 as MutableSharedFlow<Float?>
            when {
                // Eagerly starts collecting at once. Lazily waits for the first subscriber and
                // then never stops.
                started === SharingStarted.Eagerly -> upstream.collect(shared)
                started === SharingStarted.Lazily -> {
                    // Suspends until at least one subscriber is counted.
                    shared.subscriptionCount.first { it > 0 }
                    upstream.collect(shared)
                }
                else -> {
                    // distinctUntilChanged drops repeated commands, and collectLatest cancels the
                    // running index-6 body whenever a different command arrives.
                    val initialValue = reserved3 as Float?
                    started.command(shared.subscriptionCount)
                        .distinctUntilChanged()
                        .collectLatest { command ->
                            CoroutineLambda(6, command, upstream, shared, initialValue).invoke()
                        }
                }
            }
            Unit
        }

        8 -> {
            val playbackController = reserved0 as EpisodeRepository
            val onProgress = reserved1 as (Long, Long) -> Unit
            val playbackPosition = reserved2 as MutableLongState
            val playbackDuration = reserved3 as MutableLongState
            // Runs until the coroutine is cancelled, with delay as the cancellation point,
            // updating both states and calling onProgress once per second. The position is 0 when
            // there is no player.
            while (true) {
                playbackPosition.longValue = playbackController.player?.currentPosition ?: 0L
                playbackDuration.longValue = playbackController.duration()
                onProgress(playbackPosition.longValue, playbackDuration.longValue)
                delay(1000L)
            }
        }

        else -> {
            val chapterUrl = reserved3 as String
            // The chapter text is read on the IO dispatcher before the WebView is touched.
            val chapterText = withContext(Dispatchers.IO) {
                readChapterText(chapterUrl)
            }
            val webView = (reserved0 as WebViewHolder).webView
            val type = reserved1 as String
            // JSONObject.quote wraps each value in double quotes and escapes it, so title and text
            // can be embedded as JavaScript string literals.
            val chapterTitle = JSONObject.quote(reserved2 as String)
            val chapterContent = JSONObject.quote(chapterText)
            // With type "show", the script is javascript:if(window.show) { window.show("Title",
            // "Text"); }, so nothing is called when the page defines no such function.
            webView.evaluateJavascript(
                buildString {
                    append("javascript:if(window.")
                    append(type)
                    append(") { window.")
                    append(type)
                    append("(")
                    append(chapterTitle)
                    append(", ")
                    append(chapterContent)
                    append("); }")
                },
                null
            )
        }
    }
}
