/*
 * Runs as a withContext block: the crawler's chapter list for sourceUrl is cast to ChapterEntry
 * items, and each becomes an episode whose title and source page URL come from that entry.
 */
package unnamed

import com.priratra.chengziqipao.Episode
import kotlinx.coroutines.CoroutineScope

/** An audiobook's episode list from its source page (the crawler's play links). */
class FetchRequest(private val sourceUrl: String) : suspend (CoroutineScope) -> List<Episode> {
    override suspend fun invoke(scope: CoroutineScope): List<Episode> =
        (NovelCrawler.getChapterList(sourceUrl) as List<ChapterEntry>).map { Episode(title = it.title, sourcePageUrl = it.url) }
}
