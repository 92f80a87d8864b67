/*
 * Builds the audio player screen and the small actions it uses. These include a composable that
 * routes notification previous/next to the episode list and a once-a-second progress poll. Seek
 * and skip actions, flag and sheet actions, drawing helpers and the episode-choice callback
 * complete the set. Seek actions write the shown position first and then seek, so the slider shows
 * the target without waiting for the next poll. The episode choice saves the old episode's
 * position before starting the new one behind the reward ad.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ExpandMore
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material.icons.rounded.SkipNext
import androidx.compose.material.icons.rounded.SkipPrevious
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.priratra.chengziqipao.AdManager
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The audio player screen (ReaderAltState): PlaybackScreen, with the notification's previous/next
 * routed to this screen's episode navigation while it is shown.
 */
@Composable
fun PlayerScreen(
    book: BookSummary, episode: Episode?, episodes: List<Episode>, isPlaying: Boolean, caption: String?,
    isBookmarked: Boolean, playbackSpeed: Float, player: EpisodeRepository, onBack: () -> Unit, onMenu: () -> Unit,
    onSkip: () -> Unit, onSpeedChange: (Float) -> Unit, onEpisodeSelect: (Episode) -> Unit, onBookmarkClick: () -> Unit,
    onProgress: ((Long, Long) -> Unit)?,
) {
    // indexOfFirst gives -1 when the episode is null or absent, and that is raised to 0, so
    // navigation then counts from the first episode.
    val index = episodes.indexOfFirst { isSameEpisode(it, episode) }.coerceAtLeast(0)
    // A new list, index or callback disposes the old navigators and installs fresh ones; the
    // returned DisposableAction is what Compose runs on disposal.
    DisposableEffect(player, episodes, index, onEpisodeSelect) {
        // Both navigators share the index, list and callback and differ only in kind 0 or 1;
        // update runs after both are set.
        player.observer = EpisodeNavigator(index, 0, episodes, onEpisodeSelect)
        player.listener = EpisodeNavigator(index, 1, episodes, onEpisodeSelect)
        player.update()
        DisposableAction(player, 0)
    }
    PlaybackScreen(
        book, episode, episodes, isPlaying, caption, isBookmarked, playbackSpeed, player, onBack, onMenu, onSkip,
        onSpeedChange, onEpisodeSelect, onBookmarkClick, onProgress
    )
}

/** The player screen with nothing playing: [text] in the middle. */
@Composable
fun EmptyPlayerHint(text: String) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(text = text, color = Color(0xFF888888), fontSize = 15.sp)
    }
}

/** Polls the player once a second for position and duration until cancelled; reports each tick. */
suspend fun coroutineLambda(
    player: EpisodeRepository,
    onProgress: ((Long, Long) -> Unit)?,
    positionMs: MutableLongState,
    durationMs: MutableLongState,
) {
    // Loops until the calling coroutine is cancelled, with delay as the cancellation point.
    // Without a player the position is 0, and every tick reports both values even when they are
    // unchanged.
    while (true) {
        positionMs.longValue = player.player?.currentPosition ?: 0L
        durationMs.longValue = player.duration()
        onProgress?.invoke(positionMs.longValue, durationMs.longValue)
        delay(1000L)
    }
}

/** The progress slider's seek: [fraction] of the duration, truncated; the position shows the target at once. */
fun playerSeekAction(player: EpisodeRepository, durationMs: MutableLongState, positionMs: MutableLongState, fraction: Float) {
    // The product is truncated toward zero, so a duration of 200000 ms at 0.25 gives 50000. With a
    // duration of 0, every seek targets 0.
    positionMs.longValue = (durationMs.longValue * fraction).toLong()
    player.seekTo(positionMs.longValue)
}

/** 后退15秒 (kind 1) / 前进15秒 (kind 0); the position shows the target at once. */
class PlayerPositionAction(
    private val player: EpisodeRepository,
    private val positionMs: MutableLongState,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val duration = player.duration()
        // The live position is preferred; the shown position is used only when there is no player.
        val current = player.player?.currentPosition ?: positionMs.longValue
        var target = if (kind == 1) current - 15_000L else current + 15_000L
        // The target is clamped to the range 0 to duration, and the upper cap is skipped while the
        // duration is 0 or less. At 10000 ms of 12000, forward gives 12000; at 5000 ms, rewind
        // gives 0.
        if (duration > 0L && target > duration) target = duration
        if (target < 0L) target = 0L
        positionMs.longValue = target
        player.seekTo(target)
    }
}

/** Sends [speed] to [onSpeedChange]. */
class SpeedChangeHandler(private val speed: Float, private val onSpeedChange: (Float) -> Unit) : () -> Unit {
    override fun invoke() = onSpeedChange(speed)
}

/** A flag action: kind 1 clears [flag] (dismiss), kind 2 sets it (show). */
class DismissAction(private val kind: Int, private val flag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Any kind other than 1 sets the flag, so every value except 1 shows.
        flag.value = kind != 1
    }
}

/** An episode chosen in the list sheet: the sheet closes, then the choice goes on. */
class ResultList(private val showSheet: MutableState<Boolean>, private val onEpisodeSelect: (Episode) -> Unit) : (Episode) -> Unit {
    override fun invoke(episode: Episode) {
        // The sheet is closed before the choice is forwarded, so it stays closed even if
        // onEpisodeSelect throws.
        showSheet.value = false
        onEpisodeSelect(episode)
    }
}

/** The player header's icons: collapse, details, share. */
object PlayerHeaderIcons {
    /**
     * Vals of an object, so each icon lambda is a single instance shared by every use.
     */
    val backIcon: @Composable () -> Unit = { Icon(Icons.Rounded.ExpandMore, "返回", Modifier.size(38.dp)) }
    val menuIcon: @Composable () -> Unit = { Icon(Icons.Rounded.Info, "详情", Modifier.size(30.dp)) }
    val trailingIcon: @Composable () -> Unit = { Icon(Icons.Rounded.Share, "分享", Modifier.size(30.dp)) }
}

/** Previous (kind 1) / next (kind 2) episode icon of the player controls. */
@Composable
fun playerControlIcon(isCompact: Boolean, kind: Int) {
    // Any kind other than 1 draws the next icon.
    Icon(
        imageVector = if (kind == 1) Icons.Rounded.SkipPrevious else Icons.Rounded.SkipNext,
        contentDescription = if (kind == 1) "上一集" else "下一集",
        modifier = Modifier.size(if (isCompact) 34.dp else 40.dp),
        tint = Color(0xFF1D1D22),
    )
}

/** The circular arrow of the ±15 s buttons, mirrored for rewind. */
fun kindedLambda(forward: Boolean, kind: Int): DrawScope.() -> Unit = {
    val sweep = if (forward) 285f else -285f
    val start = if (forward) -70f else -110f
    drawArc(Color(0xFF1D1D22), start, sweep, false, style = Stroke(width = 3.4f.dp.toPx(), cap = StrokeCap.Round))
    val cx = if (forward) size.width * 0.8f else size.width * 0.2f
    val cy = size.height * 0.22f
    val dir = if (forward) 1f else -1f
    val path = Path()
    path.moveTo(cx, cy)
    path.lineTo(cx - 8.dp.toPx() * dir, cy - 1.dp.toPx())
    path.lineTo(cx - 2.dp.toPx() * dir, 7.dp.toPx() + cy)
    path.close()
    drawPath(path, Color(0xFF1D1D22))
}

/** One row of the episode list sheet: number, title, highlighted when it is the episode playing. */
@Composable
fun EpisodeRow(marker: String, title: String, updateText: String, selected: Boolean, dimmed: Boolean, onClick: () -> Unit) {
    // Selection takes precedence over dimming, so the playing episode is highlighted even if it is
    // also dimmed.
    val color = when {
        selected -> Color(0xFFB85035)
        dimmed -> Color(0xFFAAAAAA)
        else -> Color(0xFF333333)
    }
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = marker, color = color, fontSize = 15.sp)
        Spacer(modifier = Modifier.width(14.dp))
        // weight(1f) gives the title the width left beside the marker and update text; long titles
        // are cut to one line with an ellipsis.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = color,
            fontSize = 15.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // An empty update text adds no view, so the title takes the freed width.
        if (updateText.isNotEmpty()) Text(text = updateText, color = Color(0xFF999999), fontSize = 12.sp)
    }
}

/**
 * The player's episode choice (the list sheet, previous/next): the episode playing keeps its
 * position in the history, then the chosen one starts behind the REWARDED_LISTEN ad.
 */
fun EpisodeSelectAction(
    book: BookSummary,
    episodes: MutableState<List<Episode>>,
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
    isPlaying: MutableState<Boolean>,
    isLoadingAudio: MutableState<*>,
    playerMessage: MutableState<String>,
    recentBooks: SnapshotStateList<BookSummary>,
    libraryStore: LibraryStore,
    shelfBooks: SnapshotStateList<BookSummary>,
    playbackSpeed: MutableState<Float>,
    unlockEpisodeState: MutableState<*>,
    unlockModeState: MutableState<*>,
    adManager: AdManager,
    bookRepository: BookRepository,
): (Episode) -> Unit = { episode ->
    val playing = currentEpisode.value
    if (playing != null && episodeRepository.hasMedia()) {
        // The old episode is saved only while media is loaded, at the live position (or 0 without
        // a player). The save happens before the ad, so it does not depend on the ad's outcome.
        BookDetailUtils.recordHistory(
            recentBooks, libraryStore, shelfBooks, book, playing, episodeRepository.player?.currentPosition ?: 0L,
            episodeRepository.duration()
        )
    }
    BookDetailUtils.playAfterReward(adManager, scope) {
        // episodes.value is read when the reward callback runs, so a list changed during the ad is
        // the one passed.
        BookDetailUtils.startEpisode(
            episodeRepository, scope, screen, playbackPosition, currentBook, currentEpisode, episodes, isPlaying,
            isLoadingAudio, playerMessage, recentBooks, libraryStore, shelfBooks, playbackSpeed, book,
            episodes.value, episode, true
        )
    }
}
