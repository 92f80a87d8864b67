/*
 * Gates chapters and episodes behind rewarded ads and starts them. isUnlockRequired decides
 * whether an item is locked. UnlockAction starts a free item at once or opens the dialog through
 * requestUnlock. recordUnlock stores what an ad unlocked, and startReadAloud begins speech before
 * the chapter text has arrived. Unlocks live in private preferences as one string set per book id,
 * with each item keyed by unlockKey.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.priratra.chengziqipao.AdConfig
import com.priratra.chengziqipao.AdManager
import com.priratra.chengziqipao.BookDetail
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The first chapters (or episodes) of a book, by sort order, are free; the later ones each take a rewarded ad. */
private const val FREE_ITEMS = 2

/** Rewarded ads one unlock takes. */
private const val ADS_PER_UNLOCK = 1

/** Where the chapters and episodes unlocked by an ad are kept: one string set per book id. */
private const val UNLOCK_PREFS = "chapter_unlocks"

/**
 * An item is keyed by its id; an id of 0 falls back to a hash of its source page URL, so id-less
 * items with equal URLs share one key and unlock together.
 */
private fun unlockKey(episode: Episode): String =
    if (episode.id != 0) episode.id.toString() else "url:" + episode.sourcePageUrl.orEmpty().hashCode()

/**
 * True when [episode] of [book] must be unlocked by a rewarded ad before it opens: rewarded ads
 * are on, the chapter (by its 1-based sort order) is past the free ones and no ad has unlocked it.
 */
fun isUnlockRequired(book: BookSummary, episode: Episode?): Boolean {
    // Example: with FREE_ITEMS at 2, sort orders 1 and 2 open free and sort order 3 needs an ad.
    // With ads off, or without an app context, nothing is locked.
    if (!AdConfig.isRewardVideoAdsEnabled() || episode == null || episode.sortOrder <= FREE_ITEMS) return false
    val context = AppContextHolder.context ?: return false
    val unlocked = context.getSharedPreferences(UNLOCK_PREFS, Context.MODE_PRIVATE)
        .getStringSet(book.id.toString(), emptySet()).orEmpty()
    return unlockKey(episode) !in unlocked
}

/** Records that a rewarded ad unlocked [episode] of [book]. */
fun recordUnlock(book: BookSummary, episode: Episode) {
    val context = AppContextHolder.context ?: return
    val prefs = context.getSharedPreferences(UNLOCK_PREFS, Context.MODE_PRIVATE)
    // The + builds a new set and leaves the one getStringSet returned unchanged; apply writes it
    // in the background.
    val unlocked = prefs.getStringSet(book.id.toString(), emptySet()).orEmpty() + unlockKey(episode)
    prefs.edit().putStringSet(book.id.toString(), unlocked).apply()
}

/**
 * Lets a star-projected state take any value; the value's type is not checked here.
 */
@Suppress("UNCHECKED_CAST")
internal fun MutableState<*>.put(value: Any?) {
    (this as MutableState<Any?>).value = value
}

/**
 * Listening from a book's detail screen: item [index] of [episodes] (kind 0: an audiobook's
 * episode, played; kind 1: a text book's chapter, read aloud). A locked item opens the unlock
 * dialog, which starts it once the ads' rewards came; a free item starts at once.
 */
class UnlockAction(
    val current: AudioState,
    val unlockBookState: MutableState<*>,
    val unlockEpisodeState: MutableState<*>,
    val unlockPriceState: MutableState<*>,
    val unlockCostState: MutableState<*>,
    val unlockModeState: MutableState<*>,
    val unlockDialogVisible: MutableState<Boolean>,
    val scope: CoroutineScope,
    val episodeRepository: EpisodeRepository,
    val bookRepository: BookRepository,
    val currentBook: MutableState<BookSummary?>,
    val isPlaying: MutableState<Boolean>,
    val isLoadingAudio: MutableState<*>,
    val returnScreen: MutableState<*>,
    val screen: MutableState<ReaderState>,
    val adManager: AdManager,
    val kind: Int,
) : (BookSummary, List<Episode>, Int) -> Unit {
    override fun invoke(book: BookSummary, episodes: List<Episode>, index: Int) {
        // An index outside the list ends the call with nothing shown.
        val episode = episodes.getOrNull(index) ?: return
        if (!isUnlockRequired(book, episode)) {
            if (kind == 1) {
                startReadAloud(scope, bookRepository, book, episodes, episode)
            } else {
                ChapterPlayAction(episodeRepository, currentBook, isPlaying, isLoadingAudio, 0).invoke(book, episode)
                // Saved before the switch below, so returnScreen holds the screen being left and
                // not the player.
                returnScreen.put(screen.value)
                screen.value = ReaderAltState
            }
            return
        }
        // For a locked item the ad count goes in first, then the dialog states; kind 0 opens the
        // dialog as listen, and any other kind as speak.
        unlockCostState.put(ADS_PER_UNLOCK)
        requestUnlock(
            book, episode, if (kind == 0) "listen" else "speak",
            unlockBookState, unlockEpisodeState, unlockPriceState, unlockModeState, unlockDialogVisible, adManager
        )
    }
}

/**
 * Opens the unlock dialog for [episode] of [book]: the book, the item, its position ("price") and
 * what opens after the reward ([mode]: "read", "listen" or "speak").
 */
fun requestUnlock(
    book: BookSummary,
    episode: Episode,
    mode: String,
    unlockBookState: MutableState<*>,
    unlockEpisodeState: MutableState<*>,
    unlockPriceState: MutableState<*>,
    unlockModeState: MutableState<*>,
    unlockDialogVisible: MutableState<Boolean>,
    adManager: AdManager,
) {
    unlockBookState.put(book)
    unlockEpisodeState.put(episode)
    // Example: sort order 3 stores 2, which the dialog shows as item 3 by adding 1; sort orders of
    // 0 or below store 0.
    unlockPriceState.put((episode.sortOrder - 1).coerceAtLeast(0))
    unlockModeState.put(mode)
    // The ad is asked for now, so it is more likely ready when the button is pressed.
    adManager.preloadRewardAd()
    unlockDialogVisible.value = true
}

/**
 * Reads [episode] of [book] aloud from where the last reading of it stopped. Without [episodes]
 * the book's chapters come from its detail (BookUnlockCoroutine); the chapter's text follows into
 * the engine.
 */
fun startReadAloud(
    scope: CoroutineScope,
    bookRepository: BookRepository,
    book: BookSummary,
    episodes: List<Episode>?,
    episode: Episode,
) {
    val progress = ComposeInitializer.loadReaderProgress(book.id)
    // Saved progress is resumed only when it belongs to this same episode; otherwise reading
    // starts at offset 0.
    val offset = if (progress != null && progress.episodeId == episode.id) progress.charOffset else 0
    // Playback starts now with what is known: without episodes it gets a one-item list at index 0,
    // and indexOf's -1 for an absent episode becomes 0.
    ComposeInitializer.startPlayback(book, episodes ?: listOf(episode), (episodes?.indexOf(episode) ?: 0).coerceAtLeast(0), "", offset)
    AppContextHolder.context?.let { Toast.makeText(it, "开始听书", Toast.LENGTH_SHORT).show() }
    scope.launch {
        // The chapters come from the given list, or else from the book detail loaded on IO. A
        // failed load or a result of the wrong type falls back to this episode alone.
        @Suppress("UNCHECKED_CAST")
        val list = episodes ?: runCatching {
            withContext(Dispatchers.IO, BookUnlockCoroutine(bookRepository, book, null, 2) as suspend CoroutineScope.() -> Any?) as BookDetail
        }.getOrNull()?.episodes as List<Episode>?
        val chapters = list.orEmpty().ifEmpty { listOf(episode) }
        // Example: if the episode is the 5th of 10 chapters, the index is 4; an id that is not
        // found gives 0.
        val index = chapters.indexOfFirst { it.id == episode.id }.coerceAtLeast(0)
        // A failed text fetch gives a blank text, which is handled below as a load failure.
        val text = withContext(Dispatchers.IO) { runCatching { AudioFetcher.fetchText(book, chapters[index]) }.getOrDefault("") }
        // A newer reading started meanwhile (or listening stopped): this one's text is dropped.
        if (ReaderAudioCache.book?.id != book.id || !VoiceConfig.state.isLoadingText) return@launch
        // The state's list and index are replaced with the full chapter list, which can differ
        // from the one-item list that playback started with.
        VoiceConfig.state = VoiceConfig.state.copy(items = chapters, index = index)
        if (text.isBlank()) {
            ReaderAudioCache.isPlaying = false
            VoiceConfig.state = VoiceConfig.state.copy(isLoadingText = false, isPlaying = false, message = "章节内容加载失败")
        } else {
            // The prefetch runs as a child of this coroutine on IO, with its holder starting at
            // index + 1.
            ReaderAudioCache.store(text)
            // The chapters around it are fetched meanwhile, so reading on finds their text.
            launch(Dispatchers.IO) { prefetchEpisodes(ResultHolder(index + 1), chapters, book) }
        }
    }
}
