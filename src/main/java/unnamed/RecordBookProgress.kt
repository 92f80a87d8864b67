/*
 * Writes two records of one reading position with the same timestamp. The first is a progress
 * entry keyed by the hash of the book URL. The second is a history entry that replaces any older
 * entry with the same id and goes to the front. ActivityTracker is notified after both writes.
 */
package unnamed

import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.ReaderProgressState

/**
 * Keeps where a crawled book (id = its URL's hash) was left: the chapter (its URL's hash) and
 * chapterIndex (the page in it) in the progress store, and the book at the head of the reading
 * history with that chapter's title.
 */
fun recordBookProgress(
    bookId: String,
    title: String,
    summary: String?,
    coverUrl: String?,
    chapterIndex: Int,
    chapterTitle: String,
    chapterUrl: String?,
) {
    val id = bookId.hashCode()
    val now = System.currentTimeMillis()
    // A null chapterUrl gives a null chapter id, both here and in the history entry.
    AudioFetcher.saveReaderProgress(ReaderProgressState(id, chapterUrl?.hashCode(), chapterTitle, 0, chapterIndex, now))
    val store = LibraryStore()
    // Removing the book first keeps at most one history entry per id.
    val history = store.load(LibraryStore.HISTORY_KEY).filterNot { it.id == id }
    val book = BookSummary(
        id = id, title = title, description = summary, coverUrl = coverUrl, sourceUrl = bookId,
        lastEpisodeTitle = chapterTitle, lastListenedAtMillis = now, lastEpisodeId = chapterUrl?.hashCode(),
        lastEpisodeSourcePageUrl = chapterUrl, type = "reading", source = "welfare",
    )
    // Example: history [B, A] becomes [A, B] after reading A.
    store.saveHistory(listOf(book) + history)
    ActivityTracker.notifyChanged()
}
