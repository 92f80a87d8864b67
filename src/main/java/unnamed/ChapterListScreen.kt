package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import com.priratra.chengziqipao.ReaderProgressState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The reader of an API book (screen LoadingState2; ComposableLambda2's restart lambda names it
 * ReaderScreenKt.ReaderScreen): the book's chapters from its detail, opened at the saved chapter,
 * else at [startIndex] (an episode id), else the first; the top bar goes back, listens
 * ([onPlay] with the book and the chapter shown), shelves ([onToggleShelf] with the book) and opens the chapter list.
 */
@Composable
fun ChapterListScreen(
    repository: BookRepository,
    book: BookSummary,
    startIndex: Int?,
    onBack: () -> Unit,
    onPlay: (BookSummary, Episode) -> Unit,
    inShelf: Boolean,
    onToggleShelf: (BookSummary) -> Any?,
) {
    val episodes = remember(book.id) { mutableStateListOf<Episode>() }
    var current by remember(book.id) { mutableStateOf(-1) }
    var text by remember(book.id) { mutableStateOf<String?>(null) }
    var message by remember(book.id) { mutableStateOf<String?>(null) }
    var showList by remember(book.id) { mutableStateOf(false) }

    LaunchedEffect(book.id) {
        try {
            val detail = withContext(Dispatchers.IO) { repository.fetchBookDetail(book) }
            episodes.clear()
            @Suppress("UNCHECKED_CAST")
            episodes.addAll(detail.episodes as List<Episode>)
            if (episodes.isEmpty()) {
                message = "没有可用章节"
                return@LaunchedEffect
            }
            val saved = AudioFetcher.loadProgress(book.id)?.episodeId
            val index = episodes.indexOfFirst { it.id == (saved ?: startIndex) }
            current = if (index >= 0) index else 0
        } catch (e: Exception) {
            message = "加载失败: ${e.message}"
        }
    }
    LaunchedEffect(book.id, current) {
        val episode = episodes.getOrNull(current) ?: return@LaunchedEffect
        text = null
        text = withContext(Dispatchers.IO) { AudioFetcher.fetchText(book, episode) }
        AudioFetcher.saveReaderProgress(
            ReaderProgressState(book.id, episode.id, episode.title, 0, System.currentTimeMillis(), 0)
        )
    }

    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text("返回") }
            Text(book.title, Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
            TextButton(onClick = { episodes.getOrNull(current)?.let { onPlay(book, it) } }) { Text("听书") }
            TextButton(onClick = { onToggleShelf(book) }) { Text(if (inShelf) "已收藏" else "加书架") }
            TextButton(onClick = { showList = !showList }) { Text("目录") }
        }
        Box(Modifier.weight(1f).fillMaxWidth()) {
            val msg = message
            when {
                msg != null -> Text(msg, Modifier.align(Alignment.Center))
                showList -> LazyColumn(Modifier.fillMaxSize()) {
                    itemsIndexed(episodes) { i, episode ->
                        Text(
                            episode.title,
                            Modifier.fillMaxWidth().clickable { current = i; showList = false }.padding(16.dp),
                        )
                    }
                }
                text == null -> Text("加载中...", Modifier.align(Alignment.Center))
                else -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
                    Text(episodes.getOrNull(current)?.title ?: "", fontSize = 20.sp)
                    Text(text ?: "", fontSize = 18.sp)
                    Row(Modifier.fillMaxWidth()) {
                        TextButton(onClick = { if (current > 0) current-- }) { Text("上一章") }
                        Box(Modifier.weight(1f))
                        TextButton(onClick = { if (current < episodes.size - 1) current++ }) { Text("下一章") }
                    }
                }
            }
        }
    }
}
