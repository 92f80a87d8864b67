/*
 * Fetches the episode list for one book and opens it for listening, resuming at the episode last
 * played. load() reads only summary, bookSummaries and recentBooks itself. Every other constructor
 * value is passed unchanged to BookDetailUtils.openEpisodes, and audioState is also written
 * directly when nothing is fetched. load() must run in a coroutine: the fetch runs on
 * Dispatchers.IO and everything after it on the caller's dispatcher, so the Compose states are
 * written there.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AudioEpisodeLoader(
    private val summary: BookSummary,
    private val bookSummaries: SnapshotStateList<BookSummary>,
    private val recentBooks: SnapshotStateList<BookSummary>,
    private val loading: MutableState<*>,
    private val episodeLoadState: MutableState<*>,
    private val playbackState: MutableState<*>,
    private val selectedEpisode: MutableState<*>,
    private val errorState: MutableState<*>,
    private val progressState: MutableState<*>,
    private val durationState: MutableState<Boolean>,
    private val episodeListener: EpisodeRepository,
    private val coroutineScope: CoroutineScope,
    private val audioState: MutableState<ReaderState>,
    private val queueState: MutableState<*>,
    private val sourceState: MutableState<BookSummary?>,
    private val resumeState: MutableState<Episode?>,
    private val bufferState: MutableState<List<Episode>>,
    private val speedState: MutableState<Boolean>,
    private val volumeState: MutableState<*>,
    private val seekState: MutableState<String>,
    private val episodeCallback: LibraryStore,
    private val listState: MutableState<Float>,
) {
    /**
     * 在 IO 线程拉取剧集列表，失败时按空列表处理。
     * 列表为空时只写入音频状态；否则按上次剧集标题定位剧集，交给 BookDetailUtils.openEpisodes 处理。
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun load() {
        // A missing sourceUrl still leads to a fetch, with an empty string as the address.
        val sourceUrl = this.summary.sourceUrl ?: ""
        // Any failure but cancellation, including the cast to a list, becomes an empty list. So a
        // fetch error ends in the audio-only state below, with no separate error path.
        val list: List<Episode> = runCatching {
            // Only the List part of this cast is checked at run time; the element type is erased.
            withContext(Dispatchers.IO, FetchRequest(sourceUrl)) as List<Episode>
        }.getOrElse { if (it is CancellationException) throw it else emptyList() }

        // With no episodes, openEpisodes is never called, so only audioState changes, recording
        // the book as audio with the false flag.
        if (list.isEmpty()) {
            audioState.value = AudioState(
                this.summary.id,
                false,
                "audio",
                this.summary.copy(type = "audio"),
            )
            return
        }

        val lastTitle = BookDetailUtils.findLastEpisodeTitle(this.bookSummaries, this.recentBooks, this.summary)
        // Matching is case-sensitive, accepts equality or containment in either direction, and
        // takes the first match in list order. For lastTitle "Chapter 3", an episode "Chapter"
        // matches as well as "Chapter 3 (part 1)". A null or blank lastTitle matches nothing.
        val episodeIndex = list.indexOfFirst { episode ->
            lastTitle != null && !lastTitle.isBlank() && (
                episode.title == lastTitle ||
                episode.title.contains(lastTitle, false) ||
                lastTitle.contains(episode.title, false)
            )
        }

        // indexOfFirst gives -1 when nothing matches, which becomes episode 0; the summary is
        // retyped to "audio" just as in the empty case.
        BookDetailUtils.openEpisodes(
            this.loading,
            this.episodeLoadState,
            this.playbackState,
            this.selectedEpisode,
            this.errorState,
            this.progressState,
            this.durationState,
            this.episodeListener,
            this.coroutineScope,
            this.audioState,
            this.queueState,
            this.sourceState,
            this.resumeState,
            this.bufferState,
            this.speedState,
            this.volumeState,
            this.seekState,
            this.bookSummaries,
            this.episodeCallback,
            this.recentBooks,
            this.listState,
            this.summary.copy(type = "audio"),
            list,
            if (episodeIndex >= 0) episodeIndex else 0,
            true,
            false,
        )
    }
}
