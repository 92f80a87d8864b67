/*
 * Loads text for the first episode's source page on the IO dispatcher and passes it, with the
 * summary and the episode list, to the callback at index 0.
 */
package unnamed

import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EpisodeSourceLoader(
    private val episodes: List<Episode>,
    private val summary: BookSummary,
    private val callback: ((BookSummary, List<Episode>, Int, String) -> Unit)?,
    private val mode: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // An empty episode list returns before any fetch and never calls the callback.
        val episode = episodes.firstOrNull() ?: return
        // runCatching captures any exception from the fetch, so getOrDefault below picks the
        // description.
        val fetched = runCatching {
            val sourcePageUrl = episode.sourcePageUrl
            val url = sourcePageUrl ?: ""
            withContext(Dispatchers.IO) { EpisodeRepository.fetch(url) }
        }
        // Falls back to the book description when the source page can't be read.
        val description = summary.description ?: ""
        val text = fetched.getOrDefault(description)
        // Any other mode asserts a non-null callback, so a null one throws NullPointerException.
        when (mode) {
            // Mode 0 tolerates a missing callback.
            0 -> callback?.invoke(summary, episodes, 0, text)
            else -> callback!!.invoke(summary, episodes, 0, text)
        }
    }
}
