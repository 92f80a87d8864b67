/*
 * The episodes arrive untyped and are cast to List<Episode> without a check, so a wrong element
 * type fails only where an element is used. The kind argument is not stored. Without a listen
 * action, the loader runs in a new coroutine of the given scope starting from episode 0, so invoke
 * returns before anything loads.
 */
package unnamed

import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * "开始听书" on the crawled audiobook's detail (BookSummaryItem): [listen] with the book, its
 * episodes and the episode last played (else the first); with no listen action the first
 * episode's source page is loaded (EpisodeSourceLoader) and handed to [onLoaded]. The kind is the
 * merged lambda's; 1 is the only one built.
 */
class BookActionLambda(
    private val listen: ((BookSummary, List<Episode>, Int) -> Unit)?,
    private val summary: BookSummary,
    private val episodes: List<*>,
    private val scope: CoroutineScope,
    private val onLoaded: ((BookSummary, List<Episode>, Int, String?) -> Unit)?,
    kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val list = episodes as List<Episode>
        if (listen != null) listen(summary, list, SecondaryScreens.resumeIndex(summary, list))
        else scope.launch { EpisodeSourceLoader(list, summary, onLoaded, 0)(this) }
    }
}
