/*
 * A Box stacks its children in declaration order, so the title drawn first lies beneath the image.
 * Once the image loads, it fills the box and crops the cover to cover the title. The clip comes
 * before the background, so the tinted fill is rounded too. A null or blank cover URL skips the
 * image entirely and leaves only the title card.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.priratra.chengziqipao.BookSummary

/**
 * A book's cover (AppScaffoldKt.BookCover in the callers): the cover URL through the app's image
 * loader over a tinted box with the title, which stays visible while the image loads or if it fails.
 * [small] uses the smaller corner and title text of list rows.
 */
@Composable
fun BookCover(book: BookSummary, modifier: Modifier = Modifier, small: Boolean = false) {
    Box(
        modifier = modifier.clip(RoundedCornerShape(if (small) 6.dp else 12.dp)).background(Color(0xFFE9E2D6)),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = book.title,
            modifier = Modifier.padding(6.dp),
            color = Color(0xFF7A6A55),
            fontSize = if (small) 11.sp else 16.sp,
            textAlign = TextAlign.Center,
            maxLines = 3,
        )
        val url = book.coverUrl
        // With no URL nothing is requested, so the cover shows the title only.
        if (!url.isNullOrBlank()) {
            AsyncImage(model = url, contentDescription = book.title, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
    }
}
