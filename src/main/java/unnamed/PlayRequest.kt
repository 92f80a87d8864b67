/*
 * Bundles a pending play with the function that starts it. play only runs the stored function;
 * book, episodes and index are kept for whoever reads the request.
 */
package unnamed

import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode

/**
 * A play waiting behind the unlock dialog (held in the scaffold's playRequestState): the dialog
 * runs [play] once the reward ad has been watched.
 */
class PlayRequest(
    val book: BookSummary,
    val episodes: List<Episode>,
    val index: Int,
    private val start: () -> Unit,
) {
    fun play() = start()
}
