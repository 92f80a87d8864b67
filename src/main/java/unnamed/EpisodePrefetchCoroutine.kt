/*
 * Prefetches text for the first few episodes and the neighbours of the current one, one at a time
 * with a short pause between them, then trims the chapter cache once after the loop.
 */
package unnamed

import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import kotlinx.coroutines.delay
import kotlin.math.min

internal suspend fun prefetchEpisodes(
    holder: ResultHolder,
    episodeList: List<Episode>,
    book: BookSummary
) {
    val b1 = holder.episodeNumber
    val current: Int = b1 - 1
    val before = min(3, episodeList.size)
    // Example: episodeNumber 5 with ten episodes gives current 4, the first three indices 0..2 and
    // the window 2..6, so indices become 0, 1, 2, 3, 5, 6. An empty list makes fwdEnd -1, so the
    // window is empty.
    val backStart = if (b1 - 3 >= 0) b1 - 3 else 0
    val fwdEnd = if (b1 + 1 > episodeList.size - 1) episodeList.size - 1 else b1 + 1

    // First few episodes plus the neighbours of the current one, without the current episode
    val indices = (0 until before).asSequence()
        .plus(backStart..fwdEnd)
        .distinct()
        .filterNot { it == current }
        .distinct()
        .toList()

    for (idx in indices) {
        try {
            // A failed fetch is swallowed, so the remaining indices are still tried.
            AudioFetcher.fetchText(book, episodeList[idx])
        } catch (_: Throwable) {
        }
        delay(60)
    }
    CoverCache.trimChapterCache()
}
