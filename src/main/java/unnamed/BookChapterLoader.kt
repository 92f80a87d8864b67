/*
 * Loads a book's chapter list in the background and fills the shared chapter list with it. It then
 * makes sure the first one or two chapters are cached, checking memory, then disk, then the
 * network. Next it attaches a chapter adapter and click listener to the drawer's list, restores
 * the saved chapter and character offset, and opens the reader. Every exit path, whether an empty
 * list, success or an exception, clears loadingState. Only the failure paths set messageState.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.widget.LinearLayout
import android.widget.ListView
import androidx.compose.runtime.MutableState
import com.priratra.chengziqipao.ReaderProgressState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookChapterLoader(
    private val loadedChapters: MutableList<ChapterEntry>,
    private val chapterCache: MutableMap<String, String>,
    private val appContext: Context,
    private val bookUrl: String,
    private val messageState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val bookState: MutableState<ReaderView?>,
    private val adapterState: MutableState<ChapterAdapter?>,
    private val listViewState: MutableState<ReaderRootView?>,
    private val progressState: MutableState<Int>,
    private val clickState: MutableState<Any?>,
    private val selectionState: MutableState<Any?>,
    private val pageState: MutableState<Any?>,
    private val sourceState: MutableState<Any?>,
    private val titleState: MutableState<Any?>,
    private val flagState: MutableState<Any?>,
    private val bookTitle: String,
    private val bookAuthor: String,
    private val bookCover: String
) {
    /**
     * Must be called from a coroutine. The chapter fetch and network chapter loads run on
     * Dispatchers.IO, and the state and view updates run on the caller's dispatcher.
     */
    suspend fun load() {
        try {
            val fetchedChapters = withContext(Dispatchers.IO) { fetchChapterList(appContext, bookUrl) }
            // The list is cleared and refilled in place because the adapter and click listener
            // built below hold this same list object.
            loadedChapters.clear()
            loadedChapters.addAll(fetchedChapters)
            // With no chapters, no adapter is built and the reader is not opened; only the message
            // is shown.
            if (fetchedChapters.isEmpty()) {
                messageState.value = "\u83b7\u53d6\u76ee\u5f55\u5931\u8d25\uff0c\u8bf7\u66f4\u6362\u5c0f\u8bf4\u6e90"
                loadingState.value = false
                return
            }
            // Make sure the first chapters are cached before the reader opens
            val loadLimit = minOf(2, fetchedChapters.size)
            // Warms at most two chapters: a one-chapter book gives a loadLimit of 1, and a
            // fifty-chapter book gives 2.
            for (loopIndex in 0 until loadLimit) {
                val chapterId = fetchedChapters[loopIndex].url
                var chapterContent = chapterCache.get(chapterId)
                // A memory entry that fails isValidContent is treated as a miss.
                if (chapterContent == null || !ChapterCache.isValidContent(chapterContent)) {
                    chapterContent = null
                }
                if (chapterContent == null) {
                    // The invalid memory entry is dropped before falling back to the disk copy.
                    chapterCache.remove(chapterId)
                    chapterContent = ChapterCache.readChapter(appContext, bookUrl, chapterId)
                }
                if (chapterContent == null) {
                    // The network is used only when both caches miss. Content that fails
                    // validation is neither stored in memory nor saved to disk.
                    val loadedContent = withContext(Dispatchers.IO) { NovelCrawler.loadChapterContent(chapterId) }
                    if (ChapterCache.isValidContent(loadedContent)) {
                        chapterCache.put(chapterId, loadedContent)
                        ChapterCache.saveChapter(appContext, bookUrl, chapterId, loadedContent)
                    }
                }
            }
            adapterState.value = ChapterAdapter(loadedChapters)
            val drawerView = listViewState.value
            if (drawerView != null) {
                // The ListView is found by position: the drawer's child 1 must be a LinearLayout
                // whose child 1 is the list. If the layout differs, the safe casts give null and
                // no adapter or listener is attached.
                val listView = (drawerView.getChildAt(1) as? LinearLayout)?.getChildAt(1) as? ListView
                listView?.adapter = adapterState.value
                listView?.setOnItemClickListener(
                    ChapterClickListener(
                        drawerView,
                        loadedChapters,
                        progressState,
                        bookState,
                        adapterState,
                        clickState,
                        selectionState
                    )
                )
            }
            // Without a reader, loading only builds the adapter and then clears loadingState.
            val reader = bookState.value
            if (reader != null) {
                PlatformAndroidKt.applyReaderStyle(pageState, sourceState, titleState, flagState, reader)
                // Progress is keyed by the hash of the book URL. Its episodeId holds the hash of a
                // chapter URL.
                val savedProgress: ReaderProgressState? = AudioFetcher.loadProgress(bookUrl.hashCode())
                // Chapter numbers are 1-based; unknown chapters fall back to the first one
                val savedIndex = savedProgress?.episodeId?.let { chapterHash ->
                    val hash = chapterHash.toInt()
                    // Example: if episodeId matches the URL hash of the third fetched chapter,
                    // index is 2 and savedIndex is 3. If there is no match or no saved progress,
                    // savedIndex is 1.
                    val index = fetchedChapters.indexOfFirst { entry -> entry.url.hashCode() == hash }
                    if (index < 0) null else index + 1
                } ?: 1
                // The offset is kept only when a chapter id was saved, and a negative offset
                // becomes 0. The offset is kept even when the id matched no chapter and the index
                // fell back to 1.
                val savedOffset = if (savedProgress != null && savedProgress.episodeId != null) {
                    savedProgress.charOffset.coerceAtLeast(0)
                } else {
                    0
                }
                progressState.value = savedOffset
                fetchedChapters.getOrNull(savedIndex - 1)?.let { chapter ->
                    recordBookProgress(bookUrl, bookTitle, bookAuthor, bookCover, savedOffset, chapter.title, chapter.url)
                }
                // openBook receives the 1-based chapter number and the offset just written to
                // progressState.
                reader.openBook(
                    ChapterSource(bookTitle, bookUrl, fetchedChapters, chapterCache, appContext),
                    savedIndex,
                    savedOffset
                )
                // Preloading happens only when the memory cache holds non-blank text for the
                // opened chapter. A chapter past the two warmed above may not be there.
                fetchedChapters.getOrNull(savedIndex - 1)?.let { chapter ->
                    val chapterContent = chapterCache.get(chapter.url)
                    if (chapterContent != null && !chapterContent.isBlank()) {
                        ContentPreloader.preload(chapterContent)
                    }
                }
            }
            loadingState.value = false
        } catch (loadException: Exception) {
            // Any exception from fetching, caching or opening ends here, and its message is
            // appended to the shown text.
            Log.e("WelfareReader", "load book error", loadException)
            messageState.value = "\u52a0\u8f7d\u5931\u8d25: " + loadException.message
            loadingState.value = false
        }
    }
}
