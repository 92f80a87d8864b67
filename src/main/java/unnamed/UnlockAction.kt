package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import com.priratra.chengziqipao.AdConfig
import com.priratra.chengziqipao.AdManager
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import kotlinx.coroutines.CoroutineScope

/** The first chapters (or episodes) of a book are free; the later ones each take a rewarded ad. */
private const val FREE_ITEMS = 2

/** Rewarded ads one unlock takes. */
private const val ADS_PER_UNLOCK = 1

/** Where the chapters and episodes unlocked by an ad are kept: one string set per book id. */
private const val UNLOCK_PREFS = "chapter_unlocks"

private fun unlockKey(episode: Episode): String =
    if (episode.id != 0) episode.id.toString() else "url:" + episode.sourcePageUrl.orEmpty().hashCode()

/**
 * True when item [index] of [book] must be unlocked by a rewarded ad before it opens: rewarded ads
 * are on, the item is past the free ones and no ad has unlocked it yet.
 */
fun isUnlockRequired(book: BookSummary, index: Int, episode: Episode?): Boolean {
    if (!AdConfig.isRewardVideoAdsEnabled() || index < FREE_ITEMS || episode == null) return false
    val context = AppContextHolder.context ?: return false
    val unlocked = context.getSharedPreferences(UNLOCK_PREFS, Context.MODE_PRIVATE)
        .getStringSet(book.id.toString(), emptySet()).orEmpty()
    return unlockKey(episode) !in unlocked
}

/** Records that a rewarded ad unlocked [episode] of [book]. */
fun recordUnlock(book: BookSummary, episode: Episode) {
    val context = AppContextHolder.context ?: return
    val prefs = context.getSharedPreferences(UNLOCK_PREFS, Context.MODE_PRIVATE)
    val unlocked = prefs.getStringSet(book.id.toString(), emptySet()).orEmpty() + unlockKey(episode)
    prefs.edit().putStringSet(book.id.toString(), unlocked).apply()
}

@Suppress("UNCHECKED_CAST")
internal fun MutableState<*>.put(value: Any?) {
    (this as MutableState<Any?>).value = value
}

/**
 * A chapter (kind 1) or an episode (kind 0) picked on a book's detail screen that needs unlocking:
 * the unlock states get the book, the item, its index ("price"), the ads it takes ("cost") and
 * the mode ("read" or "listen"), and the unlock dialog opens. A free item is not unlocked: the
 * screen's own read or play action opens it.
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
    val episodeRepository: Any?,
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
        val episode = episodes.getOrNull(index) ?: return
        if (!isUnlockRequired(book, index, episode)) return
        unlockBookState.put(book)
        unlockEpisodeState.put(episode)
        unlockPriceState.put(index)
        unlockCostState.put(ADS_PER_UNLOCK)
        unlockModeState.put(if (kind == 0) "listen" else "read")
        // The ad is asked for now, so it is more likely ready when the button is pressed.
        adManager.preloadRewardAd()
        unlockDialogVisible.value = true
    }
}
