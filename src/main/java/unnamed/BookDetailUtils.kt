/*
 * Carries a listen action through to playback. openEpisodes picks the episode and either plays it
 * at once or parks a PlayRequest, together with fresh ad-round states, for the unlock dialog. The
 * request's play() calls startEpisode, which resets the player states, records history and
 * launches episodeRepository.play. recordHistory keeps recentBooks, most recent first, in step
 * with the matching shelf entry and saves both through libraryStore. lastEpisodeIndex and
 * findLastEpisodeTitle read that history back to choose where to resume, while playAfterReward and
 * finishRewardLoop handle the reward-ad gate.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.priratra.chengziqipao.AdConfig
import com.priratra.chengziqipao.AdManager
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import android.util.Log

/**
 * Starting an audiobook's episodes in the player: the members the listen actions call.
 * Values the scaffold's `MutableState<*>`s hold here: playbackPosition Long (ms), isLoadingAudio
 * Boolean, historyVersion Int, returnScreen ReaderState?, unlockBookState BookSummary?,
 * playRequestState PlayRequest? (the unlock dialog runs `play()` after the reward ad).
 */
@Suppress("UNCHECKED_CAST")
object BookDetailUtils {
    /** The title of the episode last listened to in [book], from [first], else [second], else the book. */
    fun findLastEpisodeTitle(
        first: List<BookSummary>,
        second: List<BookSummary>,
        book: BookSummary,
    ): String? =
        (first.firstOrNull { it.id == book.id }?.lastEpisodeTitle
            ?: second.firstOrNull { it.id == book.id }?.lastEpisodeTitle
            ?: book.lastEpisodeTitle)

    /**
     * The index of the episode to start: the one [book] names (lastEpisode*), else the one last
     * listened to (history, then shelf), matched by id, source page or title; else 0.
     */
    fun lastEpisodeIndex(
        shelfBooks: List<BookSummary>,
        recentBooks: List<BookSummary>,
        book: BookSummary,
        list: List<Episode>,
    ): Int {
        // The book itself wins only when it carries a saved episode id or title; a saved page URL
        // alone does not count. Otherwise the history copy is used, then the shelf copy; with
        // neither, the result is 0.
        val saved = book.takeIf { it.lastEpisodeId != null || it.lastEpisodeTitle != null }
            ?: recentBooks.firstOrNull { it.id == book.id } ?: shelfBooks.firstOrNull { it.id == book.id } ?: return 0
        // Episodes are tested in list order and any one of the three matches is enough, so the
        // earliest hit wins. Ids must be above 0, so episodes without a server id never match on
        // id. No match gives -1, which becomes 0.
        return list.indexOfFirst { episode ->
            (episode.id > 0 && episode.id == saved.lastEpisodeId) ||
                (!episode.sourcePageUrl.isNullOrBlank() && episode.sourcePageUrl == saved.lastEpisodeSourcePageUrl) ||
                (!saved.lastEpisodeTitle.isNullOrBlank() && episode.title == saved.lastEpisodeTitle)
        }.coerceAtLeast(0)
    }

    /**
     * Plays [list][[index]] of [book]. With [gated], the play waits behind the unlock dialog
     * (reward ad): the ad round's states are reset, the book and its index (unlockPriceState) and a
     * [PlayRequest] (playRequestState) are set and the dialog is shown; the dialog runs the request. With
     * [resume], an episode that was listened to before starts at its saved position.
     */
    fun openEpisodes(
        unlockBookState: MutableState<*>,
        adUnlockState: MutableState<*>,
        adRewardState: MutableState<*>,
        playRequestState: MutableState<*>,
        unlockPriceState: MutableState<*>,
        adRetryState: MutableState<*>,
        unlockDialogVisible: MutableState<Boolean>,
        episodeRepository: EpisodeRepository,
        scope: CoroutineScope,
        screen: MutableState<ReaderState>,
        playbackPosition: MutableState<*>,
        currentBook: MutableState<BookSummary?>,
        currentEpisode: MutableState<Episode?>,
        episodes: MutableState<List<Episode>>,
        isPlaying: MutableState<Boolean>,
        isLoadingAudio: MutableState<*>,
        playerMessage: MutableState<String>,
        recentBooks: SnapshotStateList<BookSummary>,
        libraryStore: LibraryStore,
        shelfBooks: SnapshotStateList<BookSummary>,
        playbackSpeed: MutableState<Float>,
        book: BookSummary,
        list: List<Episode>,
        index: Int,
        gated: Boolean,
        resume: Boolean,
    ) {
        // A negative or too-large index does nothing: no dialog and no playback.
        val episode = list.getOrNull(index) ?: return
        // The request captures the episode and every state. Nothing plays until play() is called,
        // either here or by the dialog.
        val request = PlayRequest(book, list, index) {
            startEpisode(
                episodeRepository, scope, screen, playbackPosition, currentBook, currentEpisode, episodes,
                isPlaying, isLoadingAudio, playerMessage, recentBooks, libraryStore, shelfBooks, playbackSpeed,
                book, list, episode, resume
            )
        }
        if (gated) {
            // A fresh ad round: not running, no reward yet, no retries.
            (adUnlockState as MutableState<Any?>).value = false
            (adRewardState as MutableState<Any?>).value = false
            (adRetryState as MutableState<Any?>).value = 0
            (unlockBookState as MutableState<Any?>).value = book
            (unlockPriceState as MutableState<Any?>).value = index
            (playRequestState as MutableState<Any?>).value = request
            // The dialog is shown last, so by the time it is visible, the book, index and request
            // it reads are already set.
            unlockDialogVisible.value = true
            return
        }
        // Without the gate, the episode starts within this call.
        request.play()
    }

    /**
     * The listen gate: while rewarded ads are on (AdConfig), the REWARDED_LISTEN reward ad, then
     * [play]. An ad that closes without its reward plays nothing (the ad manager tells the user).
     * A shown ad is used up: when none is ready a new one is loaded first (up to 10 s).
     */
    fun playAfterReward(adManager: AdManager, scope: CoroutineScope, play: () -> Unit) {
        // With rewarded ads off, play runs synchronously and no coroutine is launched.
        if (!AdConfig.isRewardVideoAdsEnabled()) {
            play()
            return
        }
        scope.launch {
            if (!adManager.isRewardAdReady()) {
                adManager.preloadRewardAd()
                // Readiness is checked every 200 ms for up to 10 s, so an ad ready at 1.3 s is
                // seen at the 1.4 s check. Reaching the timeout is not an error; the show is
                // attempted either way.
                withTimeoutOrNull(10_000) { while (!adManager.isRewardAdReady()) delay(200) }
            }
            adManager.showRewardedAd("REWARDED_LISTEN") { play() }
        }
    }

    /** Opens the player on [episode] and plays it (resolving its media first). */
    fun startEpisode(
        episodeRepository: EpisodeRepository,
        scope: CoroutineScope,
        screen: MutableState<ReaderState>,
        playbackPosition: MutableState<*>,
        currentBook: MutableState<BookSummary?>,
        currentEpisode: MutableState<Episode?>,
        episodes: MutableState<List<Episode>>,
        isPlaying: MutableState<Boolean>,
        isLoadingAudio: MutableState<*>,
        playerMessage: MutableState<String>,
        recentBooks: SnapshotStateList<BookSummary>,
        libraryStore: LibraryStore,
        shelfBooks: SnapshotStateList<BookSummary>,
        playbackSpeed: MutableState<Float>,
        book: BookSummary,
        list: List<Episode>,
        episode: Episode,
        resume: Boolean,
    ) {
        // Only the history entry is consulted for resuming; the shelf copy is not.
        val saved = recentBooks.firstOrNull { it.id == book.id }
        // With a server id above 0, ids are compared; otherwise source page URLs are compared. An
        // episode with neither never counts as the same one.
        val sameEpisode = saved != null && if (episode.id > 0) saved.lastEpisodeId == episode.id
            else !episode.sourcePageUrl.isNullOrBlank() && saved.lastEpisodeSourcePageUrl == episode.sourcePageUrl
        // If resume is set and the saved entry sits at 95000 ms on this same episode, playback
        // starts at 95000. A different episode, resume off, or no saved position all start at 0.
        val startMs = if (resume && sameEpisode) saved?.lastPlaybackPositionMs ?: 0L else 0L
        // Pausing first keeps the previous episode from playing on while the states below switch
        // to the new one.
        episodeRepository.pause()
        episodeRepository.playingState = isPlaying
        currentBook.value = book
        episodes.value = list
        currentEpisode.value = episode
        // isPlaying stays false until play returns, while the loading flag and message below show
        // progress.
        isPlaying.value = false
        (playbackPosition as MutableState<Any?>).value = startMs
        (isLoadingAudio as MutableState<Any?>).value = true
        playerMessage.value = "正在加载音频..."
        // History is written before the audio resolves, with the start position and the previously
        // saved duration. An episode that then fails to play still appears in history.
        recordHistory(recentBooks, libraryStore, shelfBooks, book, episode, startMs, saved?.lastPlaybackDurationMs)
        // The player screen opens at once, before the media is resolved.
        screen.value = ReaderAltState
        scope.launch {
            try {
                episodeRepository.play(book, episode, startMs)
                // Speed is applied after each play, so every new episode gets the current speed
                // setting.
                episodeRepository.setSpeed(playbackSpeed.value)
                isPlaying.value = true
                playerMessage.value = ""
            } catch (e: Exception) {
                // On failure the player stays stopped with a retry message; the finally block
                // clears the loading flag on both paths.
                isPlaying.value = false
                playerMessage.value = "音频播放失败，请尝试重新播放"
            } finally {
                (isLoadingAudio as MutableState<Any?>).value = false
            }
        }
    }

    /** The time read-aloud takes to reach character [chars] at [rate] (speed 1.0: four characters a second). */
    fun toPlaybackMs(rate: Float, chars: Int): Long = if (rate > 0f) (chars * 250L / rate).toLong() else 0L

    /** Puts [book] at the head of the history with [episode] and the position; the shelf copy follows. */
    fun recordHistory(
        recentBooks: SnapshotStateList<BookSummary>,
        libraryStore: LibraryStore,
        shelfBooks: SnapshotStateList<BookSummary>,
        book: BookSummary,
        episode: Episode?,
        positionMs: Long,
        durationMs: Long?,
    ) {
        // Starting from the history copy keeps fields this call does not set. A book new to
        // history starts from the book passed in.
        val old = recentBooks.firstOrNull { it.id == book.id } ?: book
        // A null episode keeps the previous episode fields. Position, duration and the listen time
        // are always replaced, even when duration is null.
        val entry = old.copy(
            lastEpisodeTitle = episode?.title ?: old.lastEpisodeTitle,
            lastEpisodeId = episode?.id ?: old.lastEpisodeId,
            lastEpisodeSourcePageUrl = episode?.sourcePageUrl ?: old.lastEpisodeSourcePageUrl,
            lastPlaybackPositionMs = positionMs,
            lastPlaybackDurationMs = durationMs,
            lastListenedAtMillis = System.currentTimeMillis(),
            type = old.type ?: "audio",
        )
        // Removing every entry with this id, then inserting at the head, keeps one entry per book,
        // most recent first. With history [B, A, C], playing A gives [A, B, C].
        recentBooks.removeAll { it.id == book.id }
        recentBooks.add(0, entry)
        // The whole history list is saved on every call.
        libraryStore.saveHistory(recentBooks)
        // A shelf book keeps its place in the list and its other fields; only the progress fields
        // are copied from the history entry.
        val shelfIndex = shelfBooks.indexOfFirst { it.id == book.id }
        if (shelfIndex >= 0) {
            shelfBooks[shelfIndex] = shelfBooks[shelfIndex].copy(
                lastEpisodeTitle = entry.lastEpisodeTitle,
                lastEpisodeId = entry.lastEpisodeId,
                lastEpisodeSourcePageUrl = entry.lastEpisodeSourcePageUrl,
                lastPlaybackPositionMs = entry.lastPlaybackPositionMs,
                lastPlaybackDurationMs = entry.lastPlaybackDurationMs,
                lastListenedAtMillis = entry.lastListenedAtMillis,
            )
            // The library is saved only when a shelf entry actually changed.
            libraryStore.saveLibrary(shelfBooks)
        }
    }

    /** Ends one run of the rewarded-ad loop, once: records how it ended and calls [onDone]. */
    @JvmStatic
    fun finishRewardLoop(state: AdLoopState, retry: AdRetryCounter, onDone: () -> Unit, success: Boolean, message: String) {
        // Marking done before onDone runs makes every later call for the same state return at
        // once, including a call made from within onDone, so a run ends only once.
        if (state.done) return
        state.done = true
        state.succeeded = success
        Log.d("RewardLoop", "$message (shown=${retry.count}, rewards=${state.rewards}/${state.required})")
        onDone()
    }
}
