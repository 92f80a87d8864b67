package unnamed

import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import kotlinx.coroutines.runBlocking

/**
 * The chapter reader's book loader for an API book: the catalog from its episodes, a chapter's
 * text through AudioFetcher.fetchText (inline, chapter API, pages, crawler), as paragraphs.
 */
class EpisodeSource(private val book: BookSummary, private val episodes: List<Episode>) : SessionFactory {
    override fun newState(): ChapterRecord {
        val record = ChapterRecord(book.title)
        record.keyHash = book.id
        for (episode in episodes) record.chapters.add(Chapter(episode.title).also { it.url = episode.id.toString() })
        return record
    }

    override fun adapt(chapter: Chapter): Chapter {
        val episode = episodes.firstOrNull { it.id.toString() == chapter.url } ?: return chapter
        val text = runBlocking { AudioFetcher.fetchText(book, episode) }
        chapter.paragraphs.clear()
        chapter.paragraphs.addAll(PlatformAndroidKt.splitParagraphs(text))
        return chapter
    }
}
