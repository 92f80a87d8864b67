/*
 * Decides how a book summary is opened, as a suspend function value run with a coroutine scope. It
 * asks the repository for the book detail and, when the detail's title matches the summary's and
 * it has episodes, chooses an episode and hands a large set of shared Compose states, the ad
 * manager, the history repository and the reading scope to openAudio. In every other case, a
 * smaller set of those states goes to openReading. The states belong to the caller and are only
 * passed through.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.priratra.chengziqipao.AdManager
import com.priratra.chengziqipao.BookDetail
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode

class BookOpenLoader(
    val summary: BookSummary,
    val repository: BookRepository,
    val episodes: SnapshotStateList<Episode>,
    val readingHistory: SnapshotStateList<Any?>,
    val isLoading: MutableState<Any?>,
    val errorMessage: MutableState<Any?>,
    val bookDetail: MutableState<Any?>,
    val selectedEpisode: MutableState<Any?>,
    val isReading: MutableState<Any?>,
    val showAd: MutableState<Any?>,
    val adManager: AdManager,
    val readingState: MutableState<Any?>,
    val historyRepository: ReadingHistoryRepository,
    val readingScope: CoroutineScope2,
    val fontSize: MutableState<Any?>,
    val themeName: MutableState<Any?>,
    val isNightMode: MutableState<Any?>,
    val isAutoScroll: MutableState<Any?>,
    val autoScrollSpeed: MutableState<Any?>,
    val favorites: MutableState<Any?>,
    val bookVideoAds: MutableState<Any?>,
    val autoBookmark: RefreshPayload,
    val loadingParams: MutableState<Any?>,
    val preReadParams: MutableState<Any?>
) : suspend (CoroutineScope2) -> Unit {
    // Opens the book as audio when a matching detail with episodes is found, otherwise in reading mode.
    override suspend fun invoke(scope: CoroutineScope2) {
        // Any exception from getBookDetail is caught by runCatching and turned into null, so a
        // failed lookup falls through to reading mode instead of propagating.
        val detail: BookDetail? = runCatching { repository.getBookDetail(summary.id) }.getOrNull()
        if (detail != null) {
            val detailEpisodes = detail.episodes
            val title = detail.title
            // The titles match when they are equal or either contains the other, case-sensitively:
            // "Moon" matches "Moon Tales", but "moon" does not match "Moon".
            if ((title == summary.title || title.contains(summary.title, ignoreCase = false) || summary.title.contains(title, ignoreCase = false)) && detailEpisodes.isNotEmpty()) {
                // The resume position is worked out from the current episode list, the reading
                // history and the summary, and then used to choose an episode from the detail's
                // episode list.
                val episode = pickEpisode(detailEpisodes, resumePosition(episodes, readingHistory, summary))
                // A copy with type "audio" is passed on, rather than the summary this loader was
                // built with.
                val audioSummary = summary.copy(type = "audio")
                openAudio(isLoading, errorMessage, bookDetail, selectedEpisode, isReading, showAd, adManager, readingState, historyRepository, readingScope, fontSize, themeName, isNightMode, isAutoScroll, autoScrollSpeed, favorites, bookVideoAds, episodes, autoBookmark, readingHistory, repository, loadingParams, audioSummary, episode)
                // Returning here keeps the reading fallback below from also running.
                return
            }
        }
        val readingSummary = summary.copy(type = "reading")
        // The reading path also receives preReadParams, which the audio path does not, and passes
        // null and false in its last two arguments.
        openReading(isLoading, errorMessage, selectedEpisode, isReading, showAd, episodes, autoBookmark, readingHistory, preReadParams, readingState, adManager, readingScope, readingSummary, null, false)
    }
}
