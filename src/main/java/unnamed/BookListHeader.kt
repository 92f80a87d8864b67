/*
 * Draws the bold 目录 heading, with 24 dp of space above it and 8 dp below, over an episode list in
 * the caller's title colour.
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
import com.priratra.chengziqipao.Episode

/** The label over the episode rows of the crawled audiobook's detail (BookListContent2). */
@Composable
fun BookListHeader(books: List<Episode>, titleColor: Long) {
    // titleColor holds a packed Compose colour, so toULong hands Color back the same bits; for
    // example, the value of an existing Color's value.toLong() gives that colour again.
    Text("目录", modifier = Modifier.padding(top = 24.dp, bottom = 8.dp), color = Color(titleColor.toULong()), fontSize = 16.sp, fontWeight = FontWeight.Bold)
}
