/*
 * Draws the top block of a book's detail page in one centered column: cover, title, subtitle,
 * episode count and a full-width listen button. The class is itself a three-argument function, so
 * it can stand where a composable lambda is expected. Its invoke forwards the lazy item scope,
 * composer and change flags to the content lambda. The content reads only the BookDetail and the
 * two colors fixed at construction, and the button hands onListenClick a summary of the book
 * together with its episodes.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.priratra.chengziqipao.BookDetail

/**
 * Holds everything the header draws. titleColor and subtitleColor arrive as Long values and are
 * turned into ULong before each Color call, and subtitleColor is shared by the subtitle and the
 * episode count.
 */
class BookDetailHeader(
    private val detail: BookDetail,
    private val titleColor: Long,
    private val subtitleColor: Long,
    private val onListenClick: Function2<Any?, Any?, Any?>,
) : Function3<Any?, Any?, Any?, Unit> {
    override operator fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ) {
        // The composable body runs as (scope, composer, changed flags) at runtime.
        // The runtime's lambda object is no Kotlin FunctionBase, so it is called as what it is.
        (content as ComposableLambda).invoke(
            p1 as LazyItemScope,
            p2 as Composer,
            p3 as Int,
        )
    }

    private val content: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The cover gets a fixed 160 by 213 dp box whatever the screen size, and BookCover
            // receives a summary built from the detail rather than the detail itself.
            BookCover(BookKeys.toSummary(detail), Modifier.size(160.dp, 213.dp))
            Spacer(modifier = Modifier.height(height = 20.dp))
            Text(
                text = detail.title,
                color = Color(titleColor.toULong()),
                fontSize = 24.sp,
                fontWeight = FontWeight.Black,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Spacer(modifier = Modifier.height(height = 6.dp))
            Text(
                text = BookKeys.subtitleOf(BookKeys.toSummary(detail)),
                color = Color(subtitleColor.toULong()),
                fontSize = 15.sp,
            )
            Spacer(modifier = Modifier.height(height = 4.dp))
            // The count comes from episodes.size, so a book with no episodes still shows the
            // label, with 0.
            Text(
                text = "共${detail.episodes.size}集",
                color = Color(subtitleColor.toULong()),
                fontSize = 13.sp,
            )
            // The click lambda below is remembered with onListenClick and detail as keys, so it is
            // rebuilt only when either changes. Its summary is built at click time, not during
            // composition.
            Spacer(modifier = Modifier.height(height = 22.dp))
            // The summary is marked with type "audio", and the episodes are passed as a list.
            Button(
                onClick = remember(onListenClick, detail) { { onListenClick(BookKeys.toSummary(detail).copy(type = "audio"), detail.episodes.toList()); Unit } },
                modifier = Modifier.fillMaxWidth(),
            ) { Text("开始听书") }
        }
    }
}
