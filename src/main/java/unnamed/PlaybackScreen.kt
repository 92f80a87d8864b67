/*
 * Compose UI for an episode playback screen. PlaybackScreen holds position, duration and
 * sheet-visibility state, restarts the coroutineLambda effect whenever the book, the episode or
 * the play state changes, and passes everything to PlaybackContent for layout. When showSheet
 * turns true, EpisodeDirectorySheet opens a bottom sheet that lists the episodes in ascending or
 * reversed order, together with the index of the current one as found by isSameEpisode. The other
 * composables are small building blocks: transport controls, a header, tool and jump buttons and a
 * switch row, while formatDuration turns milliseconds into m:ss text.
 */
package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode

/**
 * 底部弹窗：剧集目录
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EpisodeDirectorySheet(list: List<Episode>, episode: Episode?, onDismiss: () -> Unit, onItemClick: (Episode) -> Unit) {
    // Sort order survives recomposition; when the content flips it, this function runs again and
    // rebuilds shownList and initialIndex from the new order.
    val isAscending = remember { mutableStateOf(true) }
    var shownList = list
    // 倒序时反转列表
    if (!isAscending.value) {
        shownList = shownList.reversed()
    }

    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // The index is looked up in the list as shown, so it follows the current sort order; a miss
    // gives -1, which is clamped to 0 so the first row is used instead.
    val initialIndex = shownList.indexOfFirst { isSameEpisode(it, episode) }.coerceAtLeast(0)

    // Skipping the partially expanded state makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(

        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = Color.White
    ) {

        // Both the shown list and the original list are passed, along with the mutable sort flag
        // itself, so the content can toggle the order without a separate callback.
        EpisodeDirectoryContent(
            listState = listState,
            shownEpisodes = shownList,
            currentEpisode = episode,
            onEpisodeClick = onItemClick,
            allEpisodes = list,
            sortAscending = isAscending,
            coroutineScope = scope,
            currentIndex = initialIndex
        )

    }
}

@Composable
fun PlaybackScreen(book: BookSummary, episode: Episode?, episodes: List<Episode>, isPlaying: Boolean, caption: String?, isBookmarked: Boolean, playbackSpeed: Float, player: EpisodeRepository
, onBack: () -> Unit, onMenu: () -> Unit, onSkip: () -> Unit, onChapterClick: (Float) -> Unit
, onEpisodeSelect: (Episode) -> Unit, onBookmarkClick: () -> Unit, onProgress: ((Long, Long) -> Unit)?) {

    // Both values start at 0 and are kept outside the effect so they survive its restarts;
    // PlaybackContent reads them through the same state objects.
    val positionMs = remember { mutableLongStateOf(0L) }
    val durationMs = remember { mutableLongStateOf(0L) }
    val showSheet = remember { mutableStateOf(false) }

    // Any change in these keys cancels the running coroutine and starts a new one, so switching
    // episode, book or play state always restarts coroutineLambda with fresh arguments.
    LaunchedEffect(book.id, episode?.id, episode?.sourcePageUrl, isPlaying) {

        coroutineLambda(player, onProgress, positionMs, durationMs)

    }

    // Unlike in the sheet, this index refers to the episodes in their given order; if no episode
    // matches, 0 is used.
    val initialIndex = episodes.indexOfFirst { isSameEpisode(it, episode) }.coerceAtLeast(0)

    BoxWithConstraints(modifier = Modifier
        .fillMaxSize()
        .background(Color.White)) {
        // PlaybackContent is built as an object and then drawn by calling content with this
        // BoxWithConstraints scope, so it can use the available width and height. It receives
        // showSheet as showMenu, which is how the directory sheet gets opened.
        PlaybackContent(
            onBack = onBack,
            onMenu = onMenu,
            book = book,
            episode = episode,
            player = player,
            caption = caption,
            isPlaying = isPlaying,
            episodes = episodes,
            episodeIndex = initialIndex,
            onEpisodeSelected = onEpisodeSelect,
            onSkip = onSkip,
            playbackSpeed = playbackSpeed,
            onSpeedChange = onChapterClick,
            isBookmarked = isBookmarked,
            onBookmarkClick = onBookmarkClick,
            showMenu = showSheet,
            durationMs = durationMs,
            positionMs = positionMs
        ).content(this)

    }
    // The sheet is composed only while the flag is true; setting it back to false removes the
    // sheet and its remembered sort order.
    if (showSheet.value) {
        // The dismiss handler is remembered with no key, so it is built once. The item handler is
        // rebuilt only when onEpisodeSelect changes. Both hold showSheet.
        EpisodeDirectorySheet(
            list = episodes,
            episode = episode,
            onDismiss = remember { DismissAction(1, showSheet) },
            onItemClick = remember(onEpisodeSelect) { ResultList(showSheet, onEpisodeSelect) }
        )
    }
}

@Composable
fun PlayerControls(isCompact: Boolean, isPlaying: Boolean, onRewind: () -> Unit, onPrevious: () -> Unit, onPlayPause: () -> Unit
, onNext: () -> Unit, onForward: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        /** 后退15秒 */
        TimeJumpControl(
            onClick = onRewind,
            label = "后退15秒",
            forward = false
        )

        // Compact layout shrinks every control: side buttons 46 instead of 54 dp, and the play
        // button 68 instead of 88 dp.
        IconButton(onClick = onPrevious, modifier = Modifier.size(if (isCompact) 46.dp else 54.dp)) {
            playerControlIcon(isCompact, kind = 1)
        }

        // The play/pause control is a clickable black circle rather than an IconButton, so its
        // size and fill can be set directly; its icon and description switch with isPlaying.
        Box(
            modifier = Modifier.size(if (isCompact) 68.dp else 88.dp).clip(CircleShape).background(Color.Black).clickable(onClick = onPlayPause),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = if (isPlaying) Icons.Rounded.Pause else Icons.Rounded.PlayArrow,
                contentDescription = if (isPlaying) "暂停" else "播放",
                modifier = Modifier.size(if (isCompact) 46.dp else 58.dp),
                tint = Color.White
            )
        }

        IconButton(onClick = onNext, modifier = Modifier.size(if (isCompact) 46.dp else 54.dp)) {
            playerControlIcon(isCompact, kind = 2)
        }

        /** 前进15秒 */
        TimeJumpControl(
            onClick = onForward,
            label = "前进15秒",
            forward = true
        )
    }
}

@Composable
    fun PlayerHeader(onBack: () -> Unit, onMenu: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        IconButton(onClick = onBack, content = PlayerHeaderIcons.backIcon)
        // The weighted spacer takes all the free width, which pushes the menu button and the last
        // button to the right edge.
        Spacer(modifier = Modifier.weight(1f))
        IconButton(onClick = onMenu, content = PlayerHeaderIcons.menuIcon)
        // This button has an empty click handler, so tapping it does nothing.
        IconButton(onClick = {}, content = PlayerHeaderIcons.trailingIcon)
    }
}

@Composable
    fun PlayerTool(icon: ImageVector, label: String, onClick: () -> Unit = {}) {
    // The fixed 62 dp width and the single-line label keep a row of tools evenly spaced whatever
    // the label length.
    Column(
        modifier = Modifier.width(62.dp).clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = icon,
            contentDescription = label,
            modifier = Modifier.size(31.dp)
        )
        Spacer(modifier = Modifier.height(7.dp))
        Text(text = label, color = Color(0xFF666666), fontSize = 12.sp, maxLines = 1)
    }
}

@Composable
    fun SheetJumpButton(icon: ImageVector, label: String, onClick: () -> Unit) {
    Column(
        modifier = Modifier.size(58.dp).clip(CircleShape).background(Color(0xFFFFF7D8)).clickable(onClick = onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = icon,
            contentDescription = label,
            modifier = Modifier.size(20.dp),
            tint = Color(0xFF555555)
        )
        Text(text = label, color = Color(0xFF555555), fontSize = 11.sp)
    }
}

@Composable
    fun TimeJumpControl(forward: Boolean, label: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(54.dp)
            .clip(CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Canvas(
            modifier = Modifier.size(43.dp),
            onDraw = remember(forward) { kindedLambda(forward, 5) }
        )
        // The number drawn is always "15"; label is used only by the calling code.
        Text(
            text = "15",
            color = Color(0xFF1D1D22),
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/** A row with a text and a switch showing [checked]; the switch and the whole row call [onClick]. */
@Composable
fun switchRow(text: String, checked: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text, modifier = Modifier.weight(1f), fontSize = 15.sp)
        // The new checked value is ignored and onClick is called instead, so the caller owns the
        // state and must pass an updated checked value.
        Switch(checked = checked, onCheckedChange = { onClick() })
    }
}

fun formatDuration(ms: Long): String {
    // Negative input is clamped to 0, and whole seconds are kept by integer division, so 1999 ms
    // gives 1 second.
    val totalSeconds = ((if (ms < 0L) 0L else ms) / 1000L).toInt()
    val m = totalSeconds / 60
    val s = totalSeconds % 60
    // Minutes are not wrapped into hours: 65000 ms gives "1:05" and 3725000 ms gives "62:05".
    return "$m:${s.toString().padStart(2, '0')}"
}

// 两集都有有效 id 时按 id 比较，否则按非空的来源页面地址比较
fun isSameEpisode(a: Episode?, b: Episode?): Boolean {
    // A null on either side never matches, so a null current episode makes indexOfFirst return -1.
    return if (a == null || b == null) {
        false
    } else if (a.id > 0 && b.id > 0) {
        a.id == b.id
    } else if (!a.sourcePageUrl.isNullOrBlank() && a.sourcePageUrl == b.sourcePageUrl) {
        true
    } else {
        false
    }
}
