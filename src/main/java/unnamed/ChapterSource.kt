/*
 * Serves a crawled book to the reader as a SessionFactory: newState builds the catalog once, and
 * adapt fills one chapter on demand. The memory map is shared with the caller and keyed by chapter
 * URL, while the disk cache is keyed by book and chapter URL. Only text that passes isValidContent
 * is stored in either cache, so a failed load is tried again on the next adapt.
 */
package unnamed

import android.content.Context

/**
 * The crawler reader's book loader (BookChapterLoader opens the ReaderView with it): the catalog
 * from the crawled chapter list; a chapter's text from the memory cache, then ChapterCache, then
 * the crawler (one retry after 800 ms), as paragraphs; a notice when every source fails.
 * RewardAdManager's chapter role (its five-argument constructor) is the same loader.
 */
class ChapterSource(
    private val title: String,
    private val bookUrl: String,
    private val chapters: List<ChapterEntry>,
    private val cache: MutableMap<String, String>,
    private val context: Context,
) : SessionFactory {
    override fun newState(): ChapterRecord {
        val record = ChapterRecord(title)
        record.keyHash = bookUrl.hashCode()
        for (entry in chapters) record.chapters.add(Chapter(entry.title).also { it.url = entry.url })
        return record
    }

    override fun adapt(chapter: Chapter): Chapter {
        // A chapter with no URL is returned as it is, with its paragraphs untouched.
        val url = chapter.url ?: return chapter
        var content = cache[url]?.takeIf { ChapterCache.isValidContent(it) }
        if (content == null) {
            cache.remove(url)
            content = ChapterCache.readChapter(context, bookUrl, url)
        }
        if (content == null) {
            var loaded = NovelCrawler.loadChapterContent(url)
            if (!ChapterCache.isValidContent(loaded)) {
                // Blocks the calling thread for the 800 ms pause; runCatching swallows an
                // interruption, and the retry still runs.
                runCatching { Thread.sleep(800L) }
                loaded = NovelCrawler.loadChapterContent(url)
            }
            if (ChapterCache.isValidContent(loaded)) {
                cache[url] = loaded
                ChapterCache.saveChapter(context, bookUrl, url, loaded)
                content = loaded
            }
        }
        val text = content ?: "本章内容为空，可能是网络波动或遭遇防爬虫盾阻拦，请尝试重新加载或更换书源。"
        // Cleared first so that adapting the same chapter again replaces its paragraphs instead of
        // appending to them.
        chapter.paragraphs.clear()
        chapter.paragraphs.addAll(PlatformAndroidKt.splitParagraphs(text))
        return chapter
    }
}
