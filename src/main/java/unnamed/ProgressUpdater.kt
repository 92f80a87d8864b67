/*
 * Serves as a three-argument function whose job is fixed by the public constructor used. The
 * list-based form records playback progress. From a BookSummary, an optional Episode and an Int
 * position, it saves a ReaderProgressState, rewrites the book's entry in two summary lists and
 * persists them through the LibraryStore. It then advances targetState from sourceState and sets
 * resultState. The form with a CoroutineScope and two animation specs passes its states and the
 * measure arguments to a private Material 3 function through callPrivateStatic.
 */
package unnamed

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import com.priratra.chengziqipao.ReaderProgressState
import kotlinx.coroutines.CoroutineScope

/**
 * Each public constructor fixes mode and fills only the fields its path reads; the rest stay null,
 * which the !! unwraps below rely on.
 */
class ProgressUpdater private constructor(
    private val mode: Int,
    private val sourceState: MutableState<Any?>,
    private val summaries: SnapshotStateList<BookSummary>?,
    private val listener: LibraryStore?,
    private val otherSummaries: SnapshotStateList<BookSummary>?,
    private val targetState: MutableState<Any?>,
    private val resultState: MutableState<Any?>,
    private val scope: CoroutineScope? = null,
    private val spec: FiniteAnimationSpec<Float>? = null,
    private val spec1: FiniteAnimationSpec<Float>? = null,
) : (Any?, Any?, Any?) -> Any? {
    constructor(
        summaries: SnapshotStateList<BookSummary>,
        listener: LibraryStore,
        otherSummaries: SnapshotStateList<BookSummary>,
        sourceState: MutableState<Any?>,
        targetState: MutableState<Any?>,
        resultState: MutableState<Any?>,
    ) : this(0, sourceState, summaries, listener, otherSummaries, targetState, resultState)

    constructor(
        sourceState: MutableState<Any?>,
        scope: CoroutineScope,
        spec: FiniteAnimationSpec<Float>,
        targetState: MutableState<Any?>,
        spec1: FiniteAnimationSpec<Float>,
        resultState: MutableState<Any?>,
    ) : this(1, sourceState, null, null, null, targetState, resultState, scope, spec, spec1)

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        // Every nonzero mode takes the measure path, so first, second and third must be a
        // MeasureScope, a Measurable and Constraints.
        if (mode != 0) {
            // R8's FloatingActionButtonMenuKt.b: the private measure lambda of FloatingActionButtonMenuItem.
            return callPrivateStatic("androidx.compose.material3.FloatingActionButtonMenuKt", "FloatingActionButtonMenuItem_WMdw5o4\$lambda\$9\$1\$0",
                sourceState,
                scope!!,
                spec!!,
                targetState,
                spec1!!,
                resultState,
                first as MeasureScope,
                second as Measurable,
                third as Constraints,
            )
        }

        val summary = first as BookSummary
        val episode = second as Episode?
        val position = third as Int
        val list = summaries!!
        val store = listener!!
        val otherList = otherSummaries!!

        // A positive episode id is used as is; otherwise the hashCode of a non-blank sourcePageUrl
        // is used, so id 0 with URL "a" gives 97. No episode, or no usable URL, gives null.
        val episodeId: Int? = if (episode != null) {
            if (episode.id > 0) {
                episode.id
            } else {
                val str = episode.sourcePageUrl
                if (str != null && !str.isBlank()) {
                    episode.sourcePageUrl.hashCode()
                } else {
                    null
                }
            }
        } else {
            null
        }

        // The state is read once, so position and duration convert with the same speed.
        val currentState = VoiceConfig.state
        val currentTimeMillis = System.currentTimeMillis()

        // Progress is saved only for a positive book id with an episode. The fifth field clamps
        // the position at 0 and divides by 650 in integers, so 1300 gives 2 and -5 gives 0.
        if (summary.id > 0 && episode != null) {
            AudioFetcher.saveReaderProgress(
                ReaderProgressState(
                    summary.id,
                    episodeId,
                    episode.title,
                    position,
                    ((if (position < 0) 0 else position) / 650).let { if (it < 0) 0 else it },
                    currentTimeMillis,
                )
            )
        }

        val episodeTitle = episode?.title
        val episodeUrl = episode?.sourcePageUrl
        val positionMs = BookDetailUtils.toPlaybackMs(currentState.speed, position)
        val durationMs = BookDetailUtils.toPlaybackMs(currentState.speed, currentState.textLength)
        // A zero or negative duration is stored as null, not 0.
        val validDurationMs = if (durationMs > 0L) durationMs else null
        val type = summary.type.let { if (it == null || it.isBlank()) "reading" else it }
        val localSummary = summary.copy(
            lastEpisodeTitle = episodeTitle,
            lastListenedAtMillis = currentTimeMillis,
            lastEpisodeId = episodeId,
            lastEpisodeSourcePageUrl = episodeUrl,
            lastPlaybackPositionMs = positionMs,
            lastPlaybackDurationMs = validDurationMs,
            type = type,
        )

        // The list is updated first so that saveHistory persists the new entry.
        updateBookSummary(list, localSummary)
        store.saveHistory(list)

        // Entries match by id, or by equal sourceUrl when theirs is non-blank. Only the first
        // match is updated, it keeps its own type, and saveLibrary runs only when a match exists.
        val otherIndex = otherList.indexOfFirst {
            val url = it.sourceUrl
            it.id == summary.id || (url != null && !url.isBlank() && it.sourceUrl == summary.sourceUrl)
        }
        val updatedOtherIndex = otherIndex.takeIf { it >= 0 }
        if (updatedOtherIndex != null) {
            val existing = otherList[updatedOtherIndex]
            otherList[updatedOtherIndex] = existing.copy(
                lastEpisodeTitle = localSummary.lastEpisodeTitle,
                lastListenedAtMillis = localSummary.lastListenedAtMillis,
                lastEpisodeId = localSummary.lastEpisodeId,
                lastEpisodeSourcePageUrl = localSummary.lastEpisodeSourcePageUrl,
                lastPlaybackPositionMs = localSummary.lastPlaybackPositionMs,
                lastPlaybackDurationMs = localSummary.lastPlaybackDurationMs,
            )
            store.saveLibrary(otherList)
        }

        val readerState = sourceState.value as ReaderState
        // If the source is idle, loading or preview, a target in some other state is kept, and a
        // target that is idle, loading or preview becomes LoadingState. Any other source is copied
        // to targetState. Example: an IdleState source with a ReaderPreviewState target gives
        // LoadingState.
        val transformedState = if (readerState == IdleState || readerState is LoadingState2 || readerState is ReaderPreviewState) {
            val currentTarget = targetState.value as ReaderState
            if (currentTarget == IdleState || currentTarget is LoadingState2 || currentTarget is ReaderPreviewState) {
                LoadingState
            } else {
                currentTarget
            }
        } else {
            null
        }

        val targetStateValue = transformedState ?: readerState
        targetState.value = targetStateValue

        val sourceUrl = summary.sourceUrl
        val isWelfare = summary.source == "welfare"
        // Welfare books, and books whose id equals their sourceUrl's hashCode, get a reading
        // preview. Others get LoadingState2 with the raw episode id, not the derived episodeId.
        if (isWelfare || (sourceUrl != null && !sourceUrl.isBlank() && sourceUrl.hashCode() == summary.id)) {
            val previewSummary = summary.copy(type = "reading", source = "welfare")
            resultState.value = ReaderPreviewState(previewSummary)
        } else {
            val previewEpisodeId = episode?.id
            resultState.value = LoadingState2(summary, previewEpisodeId)
        }
        return Unit
    }
}
