/*
 * Starts text-to-speech playback of a book. It loads the chapter list and the chosen chapter's
 * text on the IO dispatcher, and picks the start chapter and character offset from saved reader
 * progress. It then passes the playback to the shared holder if one exists, or to
 * ComposeInitializer otherwise, and records the book progress last.
 */
package unnamed

import android.widget.Toast
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun startListening(
    host: ChapterLoader,
    bookInfo: BookInfo,
    initialIndex: Int,
    category: String
) {
    val view = host.view
    val bookId = bookInfo.url
    val cover = bookInfo.coverUrl
    val title = bookInfo.title
    val description = bookInfo.description
    val author = bookInfo.author

        val rawChapters = withContext(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            ChapterLoadingCoroutine(host, category, bookInfo, null, 4).invoke(this, null) as List<ChapterEntry>
        }
        // An empty chapter list stops here with a toast, before any playback state is touched.
        if (rawChapters.isEmpty()) {
            Toast.makeText(view.context, "获取目录失败，暂时无法听书", Toast.LENGTH_SHORT).show()
            return
        }
        // Episode ids are hash codes of the chapter URLs, and sortOrder is the position in the
        // list.
        val episodes = rawChapters.mapIndexed { idx, item ->
            Episode(
                id = item.url.hashCode(),
                title = item.title,
                sourcePageUrl = item.url,
                sortOrder = idx
            )
        }
        val progress = ComposeInitializer.loadReaderProgress(bookId.hashCode())
        // The saved episodeId may match either the episode id or the hash of its source URL. A
        // miss gives null, so initialIndex is used instead.
        val progressIndex = progress?.episodeId?.toInt()?.let { targetId ->
            episodes.indexOfFirst { it.id == targetId || it.sourcePageUrl?.hashCode() == targetId }
                .takeIf { it >= 0 }
        }
        val resolvedIndex = progressIndex ?: initialIndex.coerceAtLeast(0)
        // Clamping keeps the index valid, for example initialIndex 12 with 10 episodes starts at
        // 9. The list is non-empty here, so lastIndex is at least 0.
        val startIndex = resolvedIndex.coerceIn(0, episodes.lastIndex)
        val episode = episodes[startIndex]
        // An offset applies only when saved progress matched an episode. A positive scrollHint is
        // used first, then charOffset but only if it is above 50, and otherwise playback starts at
        // 0.
        val speakOffset = when {
            progressIndex != null && progress != null && progress.scrollHint > 0 -> {
                progress.scrollHint
            }
            progressIndex != null && progress != null && progress.charOffset > 50 -> {
                progress.charOffset
            }
            else -> 0
        }
        val loadedContent = withContext(Dispatchers.IO) {
            ChapterLoadingCoroutine(
                episode,
                host,
                bookInfo,
                null, 5
            ).invoke(this, null) as String
        }
        // Blank chapter text falls back to the book description.
        val contentText = loadedContent.ifBlank { description }
        // Blank fields and the placeholder author value become null.
        val summary = BookSummary(
            id = bookId.hashCode(),
            title = title,
            author = author.takeIf { it.isNotBlank() && it != "未知" },
            description = description.takeIf { it.isNotBlank() },
            coverUrl = cover.takeIf { it.isNotBlank() },
            sourceUrl = bookId,
            type = "reading",
            source = "welfare"
        )
        val request = PlaybackRequest(
            book = summary,
            episodes = episodes,
            startIndex = startIndex,
            textToSpeak = contentText,
            startCharOffset = speakOffset
        )
        // The local copy gives a stable value for the null check. With no holder, playback is
        // reset and started directly. Otherwise the request is launched in the holder's scope
        // without waiting for it.
        val sharedHolder = sharedHolder
        if (sharedHolder == null) {
            ComposeInitializer.resetPlayback()
            ComposeInitializer.startPlayback(
                book = summary,
                episodes = episodes,
                startIndex = startIndex,
                textToSpeak = contentText,
                startCharOffset = speakOffset
            )
            Toast.makeText(view.context, "开始听书", Toast.LENGTH_SHORT).show()
        } else {
            sharedHolder.scope.launch {
                sharedHolder.handlePlayRequest(request)
            }
        }
        // Runs in both branches, even when playback was only launched and has not started yet.
        recordBookProgress(
            bookId = bookId,
            title = title,
            coverUrl = cover,
            summary = description,
            chapterIndex = startIndex,
            chapterTitle = episode.title,
            chapterUrl = episode.sourcePageUrl
        )
    
}
