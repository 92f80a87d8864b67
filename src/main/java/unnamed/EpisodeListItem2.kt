/*
 * Draws one tappable episode row: a weighted column with the episode number and title, and a
 * headphones icon at the end. Each colour Long holds Compose's packed Color bits, which
 * Color(value.toULong()) rebuilds without conversion, so a plain ARGB number would not give the
 * expected colour. The row is clipped to rounded corners before the background is painted, so the
 * corners are cut.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Headphones
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.priratra.chengziqipao.BookDetail
import com.priratra.chengziqipao.Episode

/**
 * One episode row of a book detail's list (colours as packed Long values): a tap passes the book,
 * marked "audio", and the episode to [onClick].
 */
class EpisodeListItem2(
    private val backgroundColor: Long,
    private val numberColor: Long,
    private val iconColor: Long,
    private val titleColor: Long,
    private val onClick: Function2<Any?, Any?, Any?>,
    private val detail: BookDetail,
    private val episode: Episode,
) {
    @Composable
    operator fun invoke(index: Int) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp).clip(RoundedCornerShape(10.dp))
                .background(Color(backgroundColor.toULong()))
                .clickable { onClick(BookKeys.toSummary(detail).copy(type = "audio"), episode) }
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                // index is zero-based: row 0 shows 第1集.
                Text("第${index + 1}集", color = Color(numberColor.toULong()), fontSize = 12.sp)
                Spacer(Modifier.height(3.dp))
                // An empty title falls back to the same numbered label, so such a row shows that
                // label twice; longer titles end in an ellipsis on one line.
                Text(episode.title.ifEmpty { "第${index + 1}集" }, color = Color(titleColor.toULong()), fontSize = 15.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            Icon(Icons.Rounded.Headphones, "播放", Modifier.size(20.dp), tint = Color(iconColor.toULong()))
        }
    }
}
