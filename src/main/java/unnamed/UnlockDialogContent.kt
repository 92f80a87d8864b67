/*
 * Builds the unlock dialog's composable from shared states; a held play request, if there is one,
 * overrides the unlock states for the book, the item and the mode. The watch button starts
 * waitForRewardAd with fresh counters. onLoopDone ends the loop in one of three ways: it plays the
 * request, it records the unlock and opens the item, or it shows why the item stayed locked.
 * Closing or leaving the dialog drops any held request.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.viewinterop.AndroidView
import com.priratra.chengziqipao.AdManager
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import com.priratra.chengziqipao.R
import com.priratra.chengziqipao.BookDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The unlock dialog's content (dialog_read_unlock): the locked chapter or episode held by the
 * unlock states, a button that runs the rewarded-ad loop and a way out. Only the ad loop ending
 * with every reward earned unlocks the item and opens it; an ad closed early or never ready leaves
 * it locked with a message.
 */
fun UnlockDialogContent(
    bookRepository: BookRepository,
    scope: CoroutineScope,
    libraryStore: LibraryStore,
    episodeRepository: EpisodeRepository,
    unlockModeState: MutableState<*>,
    dialogMessage: MutableState<*>,
    adRetryState: MutableState<*>,
    unlockDialogVisible: MutableState<Boolean>,
    dialogAction: MutableState<*>,
    unlockBookState: MutableState<*>,
    unlockEpisodeState: MutableState<*>,
    unlockPriceState: MutableState<*>,
    previousScreen: MutableState<*>,
    screen: MutableState<ReaderState>,
    unlockCostState: MutableState<*>,
    currentBook: MutableState<BookSummary?>,
    isPlaying: MutableState<Boolean>,
    isLoadingAudio: MutableState<*>,
    returnScreen: MutableState<*>,
    adUnlockState: MutableState<*>,
    adRewardState: MutableState<*>,
    playRequestState: MutableState<*>,
    playbackPosition: MutableState<*>,
    currentEpisode: MutableState<Episode?>,
    episodes: MutableState<List<Episode>>,
    playerMessage: MutableState<String>,
    playbackSpeed: MutableState<Float>,
    recentBooks: SnapshotStateList<BookSummary>,
    shelfBooks: SnapshotStateList<BookSummary>,
    adManager: AdManager,
): @Composable () -> Unit = {
    // A play held back by the listen actions (PlayRequest) names its own book and episode.
    val request = playRequestState.value as? PlayRequest
    val book = request?.book ?: unlockBookState.value as? BookSummary
    val episode = request?.episodes?.getOrNull(request.index) ?: unlockEpisodeState.value as? Episode
    val index = request?.index ?: (unlockPriceState.value as? Number)?.toInt() ?: 0
    val required = ((unlockCostState.value as? Number)?.toInt() ?: 1).coerceAtLeast(1)
    val mode = if (request != null) "listen" else unlockModeState.value?.toString()
    val listen = mode == "listen" || mode == "speak"
    val running = adUnlockState.value == true
    val message = dialogMessage.value as? String
    val itemName = if (mode == "listen") "第${index + 1}集" else "第${index + 1}章"
    val desc = buildString {
        // The shown number is index + 1: a stored price of 2 reads as item 3, and a missing price
        // shows item 1.
        append("《").append(book?.title.orEmpty()).append("》").append(itemName)
        (request?.episodes?.getOrNull(request.index) ?: episode)?.title?.takeIf { it.isNotBlank() }?.let { append("「").append(it).append("」") }
        // The ad count is unlockCostState floored at 1, so a missing or zero cost still asks for
        // one video.
        append("需要解锁。\n观看").append(required).append("个激励视频即可免费解锁。")
        // A message left by an earlier loop, if any, is appended below the text.
        if (message != null) append("\n").append(message)
    }

    // Runs once the ad loop has ended, on the thread of the ad's last callback.
    fun onLoopDone(loop: AdLoopState, retry: AdRetryCounter) {
        // Cleared first, so the button is enabled again whatever the outcome.
        adUnlockState.put(false)
        // Retries add up across presses: 2 stored plus 3 in this loop gives 5, while retry itself
        // covers only this press.
        adRetryState.put(((adRetryState.value as? Number)?.toInt() ?: 0) + retry.count)
        // A held play request needs only a successful loop; it plays without recordUnlock, so no
        // unlock is stored for the item.
        if (loop.succeeded && request != null) {
            playRequestState.put(null)
            adRewardState.put(true)
            dialogMessage.put(null)
            unlockDialogVisible.value = false
            request.play()
            return
        }
        // This is also reached when the loop succeeded but the book or the item is missing; the
        // message then depends only on the retry count.
        if (!loop.succeeded || book == null || episode == null) {
            // A retry count of 0 picks the no-ad message; any other count picks the unfinished-ad
            // message.
            dialogMessage.put(if (retry.count == 0) "暂无可用广告，请稍后再试" else "广告未看完，未能解锁")
            return
        }
        // The unlock is recorded before anything opens, so a later isUnlockRequired check on this
        // item returns false.
        recordUnlock(book, episode)
        adRewardState.put(true)
        dialogMessage.put(null)
        unlockDialogVisible.value = false
        when {
            request != null -> {
                playRequestState.put(null)
                request.play()
            }
            // Speech gets no episode list, so startReadAloud loads the chapters itself.
            mode == "speak" -> startReadAloud(scope, bookRepository, book, null, episode)
            mode == "listen" -> scope.launch {
                // The episode plays in the player with its book's episode list, as a free one does.
                @Suppress("UNCHECKED_CAST")
                val list = runCatching {
                    (withContext(Dispatchers.IO, BookUnlockCoroutine(bookRepository, book, null, 2) as suspend CoroutineScope.() -> Any?) as BookDetail)
                        .episodes as List<Episode>
                }.getOrDefault(emptyList()).ifEmpty { listOf(episode) }
                // The player starts on the list's entry with the same id, or on the unlocked
                // episode if the list lacks it.
                BookDetailUtils.startEpisode(
                    episodeRepository, scope, screen, playbackPosition, currentBook, currentEpisode, episodes,
                    isPlaying, isLoadingAudio, playerMessage, recentBooks, libraryStore, shelfBooks, playbackSpeed,
                    book, list, list.firstOrNull { it.id == episode.id } ?: episode, true
                )
            }
            else -> {
                // The unlocked chapter opens in the reader.
                val detail = screen.value as? AudioState ?: AudioState(book.id, false, book.type, book)
                // The detail screen in view is reused; on any other screen, one is built from the
                // book.
                ReadAction(
                    detail, unlockBookState, unlockEpisodeState, unlockPriceState, unlockModeState, unlockDialogVisible,
                    recentBooks, libraryStore, shelfBooks, previousScreen, screen, adManager, scope
                ).invoke(book, episode)
            }
        }
    }

    val watch = View.OnClickListener {
        // A press while a loop runs is ignored, in addition to the button being disabled.
        if (adUnlockState.value == true) return@OnClickListener
        adUnlockState.put(true)
        adRewardState.put(false)
        dialogMessage.put(null)
        adManager.preloadRewardAd()
        // Each press gets a new loop and a new counter, so the counts start from zero.
        val loop = AdLoopState(required)
        val retry = AdRetryCounter()
        // Listen and speak share the listen scene; reading uses the reader scene.
        val scene = if (listen) "REWARDED_LISTEN" else "REWARDED_READER"
        // onLoopDone is passed as the completion and keeps its reference to this press's loop and
        // counter.
        scope.launch { waitForRewardAd(adManager, loop, retry, scene, scope) { onLoopDone(loop, retry) } }
    }
    // A play still held back when the dialog goes away (left, or dismissed) is dropped with it.
    DisposableEffect(Unit) { onDispose { playRequestState.put(null) } }
    val skip = View.OnClickListener {
        // Leaving keeps the item locked (and drops a waiting play).
        playRequestState.put(null)
        // The running flag and the message are reset, so the next opening shows an enabled button
        // and no message.
        adUnlockState.put(false)
        dialogMessage.put(null)
        unlockDialogVisible.value = false
    }

    AndroidView(
        factory = { context -> LayoutInflater.from(context).inflate(R.layout.dialog_read_unlock, null, false) },
        update = { view ->
            view.requireViewById<TextView>(R.id.tv_read_unlock_title).text = if (mode == "listen") "解锁本集" else "解锁本章"
            view.requireViewById<TextView>(R.id.tv_read_unlock_desc).text = desc
            view.requireViewById<TextView>(R.id.btn_watch_read_ad).apply {
                // The button's text and enabled state follow running, which watch sets and
                // onLoopDone clears.
                text = if (running) "广告加载中…" else "看视频免费解锁"
                isEnabled = !running
                // The listeners are set again on each update, so they hold the values of the
                // latest composition.
                setOnClickListener(watch)
            }
            view.requireViewById<TextView>(R.id.tv_read_skip).setOnClickListener(skip)
        }
    )
}
