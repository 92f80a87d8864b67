/*
 * Feeds a chapter reader from a fixed list of API episodes through the SessionFactory calls.
 * newState builds the record once and stores each episode's id as text in its chapter's url. adapt
 * later uses that url to find the episode again and fills the chapter's paragraphs: from textCache
 * when it holds the id, otherwise by loading the episode.
 */
package unnamed

import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import kotlinx.coroutines.runBlocking

/**
 * The chapter reader's book loader for an API book ([title], its [episodes]): the catalog from its
 * episodes, a chapter's text from [textCache] or else through LoadEpisodeCoroutine (AudioFetcher.fetchText:
 * inline, chapter API, pages, crawler), as paragraphs.
 */
class ReaderPlaylist(
    private val title: String,
    private val episodes: List<Episode>,
    private val textCache: MutableMap<Int, String>,
    val summary: BookSummary,
) : SessionFactory {
    override fun newState(): ChapterRecord {
        val record = ChapterRecord(title)
        // keyHash takes the summary's id, which ties the record to that book.
        record.keyHash = summary.id
        // Chapters keep the episodes' order, so chapter i of the record is episode i.
        for (episode in episodes) record.chapters.add(Chapter(episode.title).also { it.url = episode.id.toString() })
        return record
    }

    override fun adapt(chapter: Chapter): Chapter {
        // A chapter whose url matches no episode is returned as it came, with its paragraphs
        // untouched.
        val episode = episodes.firstOrNull { it.id.toString() == chapter.url } ?: return chapter
        // runBlocking makes adapt wait for the load on the calling thread. A cache hit skips
        // loading, and the loaded text is not added to textCache here.
        val text = textCache[episode.id] ?: runBlocking { LoadEpisodeCoroutine(this@ReaderPlaylist, episode).run() }
        // Cleared before refilling, so adapting the same chapter again replaces its paragraphs
        // instead of appending a second copy.
        chapter.paragraphs.clear()
        chapter.paragraphs.addAll(PlatformAndroidKt.splitParagraphs(text))
        return chapter
    }
}
