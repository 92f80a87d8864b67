/*
 * Loads one book's detail and hands the outcome, together with every piece of shared screen state
 * this class captures, to applyDetailState. The constructor only stores the summary, repository,
 * Compose state holders, managers and scope. invoke works in a fixed order: it fetches the detail,
 * derives a preferred episode key from the current and downloaded lists, picks the matching
 * episode, and then applies state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.priratra.chengziqipao.AdManager
import com.priratra.chengziqipao.BookDetail
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode

internal class LoadBookDetailCoroutine(
    private val summary: BookSummary,
    private val repository: BookRepository,
    private val episodes: SnapshotStateList<Episode>,
    private val downloadedEpisodes: SnapshotStateList<Episode>,
    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
    private val currentEpisode: MutableState<Episode?>,
    private val isPlaying: MutableState<Boolean>,
    private val playbackProgress: MutableState<Float>,
    private val bookDetail: MutableState<BookDetail?>,
    private val adManager: AdManager,
    private val userSettings: MutableState<UserSettings>,
    private val navigator: EpisodeRepository,
    private val coroutineScope: CoroutineScope2,
    private val isFavorite: MutableState<Boolean>,
    private val readingMode: MutableState<ReadingMode>,
    private val fontSize: MutableState<Int>,
    private val themeMode: MutableState<ThemeMode>,
    private val brightness: MutableState<Float>,
    private val volume: MutableState<Float>,
    private val speed: MutableState<PlaybackSpeed>,
    private val dispatcher: LibraryStore,
    private val sleepTimer: MutableState<String>,
) {
	public suspend fun invoke() {
		// runCatching turns a failed fetch into a null detail rather than an exception, so the
		// state update below still runs.
		val result = runCatching {
			repository.getBookDetail(summary.id)
		}
		val detail = result.getOrNull()
		val preferred = episodeKey(episodes, downloadedEpisodes, summary)
		// With no detail, orEmpty supplies an empty list, so the lookup searches nothing instead
		// of failing on null.
		val picked: Episode? = detail?.episodes.orEmpty().findEpisode(preferred)
		// Only a copy of the summary with mode set to "audio" is passed on, and the stored summary
		// field keeps its own mode.
		applyDetailState(
			summary = summary.copy(mode = "audio"),
			repository = repository,
			selectedEpisode = picked,
			isLoading = isLoading,
			errorMessage = errorMessage,
			currentEpisode = currentEpisode,
			isPlaying = isPlaying,
			playbackProgress = playbackProgress,
			bookDetail = bookDetail,
			adManager = adManager,
			userSettings = userSettings,
			navigator = navigator,
			coroutineScope = coroutineScope,
			isFavorite = isFavorite,
			readingMode = readingMode,
			fontSize = fontSize,
			themeMode = themeMode,
			brightness = brightness,
			volume = volume,
			speed = speed,
			episodes = episodes,
			dispatcher = dispatcher,
			downloadedEpisodes = downloadedEpisodes,
			sleepTimer = sleepTimer,
		)
	}
}
