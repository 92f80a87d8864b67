/*
 * A callable object: invoking it emits one bold heading whose count comes from
 * detail.episodes.size, so 12 episodes give "目录 · 共12集". The color arrives as a Long and is passed
 * to Color as its unsigned bit pattern; kind is stored but does not change the output.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.priratra.chengziqipao.BookDetail

/** The section above a book detail's episode rows (kind 3): "目录" with the episode count. */
class BookDetailButtons(private val detail: BookDetail, private val color: Long, private val kind: Int) {
    @Composable
    operator fun invoke() {
        Text(
            "目录 · 共${detail.episodes.size}集",
            modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
            color = Color(color.toULong()),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
