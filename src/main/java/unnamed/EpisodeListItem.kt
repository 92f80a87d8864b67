/*
 * Renders one row of a lazy episode list: a rounded, tinted, clickable row with a 1-based number
 * label above the episode title and a headphones icon at the end. A click runs an
 * EpisodeSelectionAction built from the callbacks, book summary, list and position, and that
 * action is remembered across recompositions. A 10dp gap follows every row except the last.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Headphones
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import kotlinx.coroutines.CoroutineScope

@Composable
fun LazyItemScope.EpisodeListItem(
    episodes: List<Episode>,
    backgroundColor: Color,
    onClick: ((BookSummary, List<Episode>, Int) -> Unit)?,
    summary: BookSummary,
    contentState: CoroutineScope,
    itemAction: ((BookSummary, List<Episode>, Int, String?) -> Unit)?,
    playIconTint: Color,
    numberColor: Color,
    titleColor: Color,
    index: Int
) {
    // episodes[index] throws when index is outside 0 until episodes.size, so callers must pass a
    // valid position.
    val episode = episodes[index]
    // Every input the action uses is also a key, so the action is rebuilt whenever any of them
    // changes and a click never runs with stale callbacks or a stale index.
    val action = remember(onClick, summary, episodes, index, contentState, itemAction, episode) {
        EpisodeSelectionAction(onClick, summary, episodes, index, contentState, itemAction, episode)
    }
    // clip comes before background so the fill stays inside the rounded shape, and clickable comes
    // before padding so the whole padded row is the touch area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(backgroundColor)
            .clickable(onClick = { action() })
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the text all width left over by the 20dp icon, so a long title
        // ellipsizes instead of pushing the icon out.
        Column(modifier = Modifier.weight(1f)) {
            // The label is 1-based, so index 0 shows as episode 1.
            androidx.compose.material3.Text(
                text = "第${index + 1}集",
                color = numberColor,
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.height(3.dp))
            // An empty title falls back to the same numbered label.
            androidx.compose.material3.Text(
                text = episode.title.ifEmpty { "第${index + 1}集" },
                color = titleColor,
                fontSize = 15.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        androidx.compose.material3.Icon(
            imageVector = Icons.Rounded.Headphones,
            contentDescription = "播放",
            modifier = Modifier.size(20.dp),
            tint = playIconTint
        )
    }
    // For 3 episodes, indexes 0 and 1 get a gap and index 2 (size - 1) gets none.
    if (index < episodes.size - 1) {
        Spacer(modifier = Modifier.height(10.dp))
    }
}
