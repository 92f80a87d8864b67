/*
 * Draws an episode-picker sheet: a header with the total count, an order toggle and a label, then
 * a divider, a lazy list of episode rows with the current one marked, and three jump buttons laid
 * over the list's right edge. All state belongs to the caller. The scroll position lives in
 * listState, the order flag lives in sortAscending (which this code only flips), and scroll
 * animations run in the coroutineScope passed in. Reordering the rows is left to whoever builds
 * shownEpisodes.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDownward
import androidx.compose.material.icons.rounded.ArrowUpward
import androidx.compose.material.icons.rounded.FastForward
import androidx.compose.material.icons.rounded.LibraryBooks
import androidx.compose.material.icons.rounded.SwapVert
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.priratra.chengziqipao.Episode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * This grey is used for the episode count and both header icons. The slightly darker HeaderValue
 * is used for the order and 选集 labels.
 */
private val HeaderTitle = Color(0xFF888888)

private val HeaderValue = Color(0xFF777777)

private val DividerColor = Color(0xFFEAEAEA)

@Composable
fun ColumnScope.EpisodeDirectoryContent(
    listState: LazyListState,
    shownEpisodes: List<Episode>,
    currentEpisode: Episode?,
    onEpisodeClick: (Episode) -> Unit,
    allEpisodes: List<Episode>,
    sortAscending: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    currentIndex: Int,
) {
    // The height is held between 440dp and 680dp, so a short list still opens a full sheet and a
    // long one scrolls instead of growing the sheet. The jump-button column is aligned inside this
    // Box on top of the list.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 440.dp, max = 680.dp),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 18.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The count comes from allEpisodes, while the rows below come from shownEpisodes.
                Text(
                    text = "共${allEpisodes.size}集",
                    color = HeaderTitle,
                    fontSize = 18.sp,
                )
                // The weighted spacer takes all the free width, which pushes the toggle and the 选集
                // label to the right end of the header.
                Spacer(modifier = Modifier.weight(1f))
                // Tapping flips the list order
                Row(
                    modifier = Modifier
                        .clickable { sortAscending.value = !sortAscending.value }
                        .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon has no content description, so accessibility services read the
                    // order label beside it instead.
                    Icon(
                        imageVector = Icons.Rounded.SwapVert,
                        contentDescription = null,
                        tint = HeaderTitle,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // Only the flag is flipped here. The rows always appear in the order of
                    // shownEpisodes as passed in.
                    Text(
                        text = if (sortAscending.value) "正序" else "倒序",
                        color = HeaderValue,
                        fontSize = 17.sp,
                    )
                }
                Icon(
                    imageVector = Icons.Rounded.LibraryBooks,
                    contentDescription = null,
                    tint = HeaderTitle,
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = "选集",
                    color = HeaderValue,
                    fontSize = 17.sp,
                )
            }
            HorizontalDivider(color = DividerColor)

            // The 72dp end padding keeps row content out from under the jump buttons, which sit
            // 14dp in from the right edge over this list.
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(end = 72.dp),
            ) {
                // Rows are numbered from 1 by position and padded to two digits, so index 0 gives
                // "01", index 11 gives "12" and index 99 gives "100". A row is selected when it is
                // the current episode (isSameEpisode: by id, else by source page).
                itemsIndexed(shownEpisodes) { index, episode ->
                    val selected = isSameEpisode(episode, currentEpisode)
                    // Every row gets an empty update text and is never dimmed, so only `selected`
                    // varies from row to row.
                    EpisodeRow(
                        marker = "${index + 1}".padStart(2, '0'),
                        title = episode.title,
                        updateText = "",
                        selected = selected,
                        dimmed = false,
                        onClick = { onEpisodeClick(episode) },
                    )
                }
            }
        }

        // Quick-jump buttons along the right edge
        Column(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 14.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // remember keeps the same lambda across recompositions and rebuilds it only when the
            // scope or list state changes. Each tap launches a new coroutine, because
            // animateScrollToItem is a suspending call.
            val scrollToTop: () -> Unit = remember(coroutineScope, listState) { { coroutineScope.launch { listState.animateScrollToItem(0) } } }
            SheetJumpButton(Icons.Rounded.ArrowUpward, "顶部", scrollToTop)
            // For an empty list lastIndex is -1, so the target is held at 0. The shownEpisodes key
            // rebuilds the lambda when the list changes, so it never keeps an old last index.
            val scrollToBottom: () -> Unit = remember(coroutineScope, listState, shownEpisodes) { { coroutineScope.launch { listState.animateScrollToItem(shownEpisodes.lastIndex.coerceAtLeast(0)) } } }
            SheetJumpButton(Icons.Rounded.ArrowDownward, "底部", scrollToBottom)
            // A negative currentIndex, such as -1 when no episode is current, is clamped to 0, so
            // this button then scrolls to the top. Keying on currentIndex keeps the lambda from
            // jumping to an outdated position.
            val scrollToCurrent: () -> Unit = remember(coroutineScope, listState, currentIndex) { { coroutineScope.launch { listState.animateScrollToItem(currentIndex.coerceAtLeast(0)) } } }
            SheetJumpButton(Icons.Rounded.FastForward, "当前", scrollToCurrent)
        }
    }
}
