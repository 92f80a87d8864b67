/*
 * Fetches an episode's source page text through EpisodeRepository and passes it, together with the
 * summary, episode list and index, to the optional callback; any failure yields a retry message
 * instead.
 */
package unnamed

import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode

class EpisodeSourceLoader2(
    private val onResult: ((BookSummary, List<Episode>, Int, String?) -> Unit)?,
    private val summary: BookSummary,
    private val episodes: List<Episode>,
    private val index: Int,
    private val episode: Episode,
) {
    suspend fun load() {
        val text = runCatching { EpisodeRepository.fetch(episode.sourcePageUrl.orEmpty()) }
            .getOrDefault("加载失败，请重试")
        onResult?.invoke(summary, episodes, index, text)
    }
}
