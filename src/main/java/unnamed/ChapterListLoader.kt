/*
 * Returns the kept copy whenever it is non-empty, so a kept list is never refreshed from the
 * crawler. The crawler's result is cast without a check, so its elements are only checked when
 * used as ChapterEntry.
 */
package unnamed

import android.content.Context

/**
 * A book's chapter list: the kept copy first, else the crawler; only a non-empty crawl is kept,
 * so an empty one is tried again next time.
 */
fun fetchChapterList(context: Context, bookUrl: String): List<ChapterEntry> {
    val cached = ChapterCache.loadCachedChapters(context, bookUrl)
    if (cached.isNotEmpty()) return cached
    @Suppress("UNCHECKED_CAST")
    val chapters = NovelCrawler.getChapterList(bookUrl) as List<ChapterEntry>
    if (chapters.isNotEmpty()) ChapterCache.saveCachedChapters(context, chapters, bookUrl)
    return chapters
}
