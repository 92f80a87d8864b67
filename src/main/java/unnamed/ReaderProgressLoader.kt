/*
 * Restores a book's saved reading position and opens its episodes through
 * ComposeInitializer.openEpisodes, resetting the shared Compose state holders first.
 * applyBookProgress works on an episode list the caller already has. loadEpisode first fetches the
 * book detail, normalizes its episodes and picks a target episode. Both methods look up progress
 * by summary.id and match the saved episodeId against either an episode's id or the hash code of
 * its sourcePageUrl. The saved charOffset is used only when that matched episode is the one
 * opened.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.priratra.chengziqipao.BookDetail
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import com.priratra.chengziqipao.ReaderProgressState
import kotlin.coroutines.cancellation.CancellationException

/**
 * The state holders are typed Any?, and the two methods write different kinds of value to the same
 * holder; for example, bookState receives a WelfareProductState or null.
 */
class ReaderProgressLoader(
    private val summary: BookSummary,
    private val repository: EpisodeRepository,
    private val bookState: MutableState<Any?>,
    private val loadingState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val progressState: MutableState<Any?>,
    private val completionState: MutableState<Any?>,
) {

    fun applyBookProgress(
        episodes: List<Episode>,
        initialIndex: Int,
        initialArg: String,
        selected: BookSummary,
    ) {
        val state: ReaderProgressState? = ComposeInitializer.findProgress(summary.id)
        var index = -1
        var offset = 0
        val episodeId = state?.episodeId
        // The first episode matching by id or by URL hash wins. With no progress or no episodeId,
        // initialIndex is used and the offset stays 0.
        if (state != null && episodeId != null) {
            for ((i, episode) in episodes.withIndex()) {
                val sourcePageUrl = episode.sourcePageUrl
                if (episode.id == episodeId || (sourcePageUrl != null && sourcePageUrl.hashCode() == episodeId)) {
                    index = i
                    break
                }
            }
            // A saved episodeId that matches no episode falls back to initialIndex, and the offset
            // stays 0.
            if (index < 0) {
                index = initialIndex
            } else {
                offset = state.charOffset
            }
        } else {
            index = initialIndex
        }
        // initialArg is forwarded only when the opened index equals initialIndex. For example,
        // initialIndex 2 with a saved match at 5 opens index 5 with an empty arg.
        val arg = if (index != initialIndex) "" else initialArg
        bookState.value = WelfareProductState(selected)
        loadingState.value = IdleState
        // The repository is stopped and the states are reset before openEpisodes runs.
        repository.stop()
        errorState.value = null
        progressState.value = false
        completionState.value = false
        ComposeInitializer.openEpisodes(summary, episodes, index, arg, offset)
    }

    suspend fun loadEpisode(episode: Episode?, detailSource: BookRepository) {
        // CancellationException is rethrown so coroutine cancellation still propagates. Any other
        // failure gives a null detail, which becomes an empty episode list.
        val detail: BookDetail? = try {
            detailSource.fetchBookDetail(summary)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        // With an empty list, found stays null, a null episode argument gives a null target, and
        // the position is 0.
        val episodes: List<Episode> = BookKeys.normalizeEpisodes(detail?.episodes as List<Episode>? ?: emptyList())
        val state: ReaderProgressState? = ComposeInitializer.findProgress(summary.id)
        val episodeId = state?.episodeId
        var found: Episode? = null
        if (state != null && episodeId != null) {
            for (candidate in episodes) {
                if (candidate.id == episodeId) {
                    found = candidate
                    break
                }
                val sourcePageUrl = candidate.sourcePageUrl
                if (sourcePageUrl != null && sourcePageUrl.hashCode() == episodeId) {
                    found = candidate
                    break
                }
            }
        }
        // An explicit episode argument overrides saved progress. Otherwise the saved match is
        // used, then the first episode.
        var target: Episode? = episode
        if (target == null) {
            target = found ?: episodes.firstOrNull()
        }
        var index = -1
        // A candidate matches by id or by an equal non-blank sourcePageUrl. When target is null, a
        // non-null URL never equals null, so index stays -1.
        for ((i, candidate) in episodes.withIndex()) {
            if (target != null) {
                if (candidate.id == target.id) {
                    index = i
                    break
                }
            }
            val sourcePageUrl = candidate.sourcePageUrl
            if (sourcePageUrl != null && !sourcePageUrl.isBlank() && candidate.sourcePageUrl == target?.sourcePageUrl) {
                index = i
                break
            }
        }
        // An unmatched target opens at position 0.
        val position = if (index < 0) 0 else index
        // The offset is restored only when the target is the saved episode. A caller-passed
        // episode that differs from it starts at 0.
        val offset = if (found != null && target == found) {
            state?.charOffset ?: 0
        } else {
            0
        }
        // The repository stops first, then the states are reset and the episodes opened.
        // progressState and completionState are set only after openEpisodes returns.
        repository.stop()
        bookState.value = null
        loadingState.value = false
        errorState.value = false
        ComposeInitializer.openEpisodes(summary, episodes, position, "", offset)
        progressState.value = AudioState(summary.id, false, summary.type, summary)
        completionState.value = IdleState
    }
}
