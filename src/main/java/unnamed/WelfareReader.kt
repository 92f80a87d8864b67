/*
 * Two composables for the welfare screen's reading views. The article reader shows a bar with a
 * back button and the title over a lazily listed body. It takes the body from the page's text or,
 * when that is blank, crawls it off the main thread. The book reader only forwards its arguments
 * to the shared reader screen.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * An article picked on the welfare page: [title] and [text] (the page's), or, when the page gave
 * no text, the chapter text crawled from [url]; [onClose] goes back to the page.
 */
@Composable
fun WelfareArticleReader(title: String, url: String, text: String, onClose: () -> Unit) {
    // Keyed on both arguments, so opening another article resets the body to that article's text
    // instead of keeping the previous one.
    var body by remember(url, text) { mutableStateOf(text) }
    LaunchedEffect(url, text) {
        // The crawl runs only when the page gave no text but a URL. If both are blank, the blank
        // body is shown as it is.
        if (text.isBlank() && url.isNotBlank()) {
            body = "加载中..."
            // The placeholder shows until the crawl on the IO dispatcher returns. Its result,
            // whether chapter text or a failure notice, then replaces the body. If url or text
            // change first, the effect is cancelled and restarted with the new keys.
            body = withContext(Dispatchers.IO) { NovelCrawler.loadChapterContent(url) }
        }
    }
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onClose) { Text("返回", color = Color(0xFF215E2F)) }
            Text(title, fontWeight = FontWeight.Bold, fontSize = 18.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            // Each paragraph from the split becomes its own lazy item, so only visible paragraphs
            // are composed.
            items(PlatformAndroidKt.splitParagraphs(body)) { paragraph ->
                Text(paragraph, fontSize = 17.sp, lineHeight = 28.sp, modifier = Modifier.padding(vertical = 6.dp))
            }
        }
    }
}

/**
 * A book opened from the welfare page or the shelf as a welfare book (ReaderPreviewState): the
 * crawler reader on [bookUrl] (BookChapterLoader reports its failures under this screen's name).
 */
@Composable
fun WelfareReader(bookUrl: String, bookTitle: String, bookCover: String, onBack: () -> Unit) =
    PlatformAndroidKt.ReaderScreen(bookUrl, bookTitle, bookCover, onBack)
