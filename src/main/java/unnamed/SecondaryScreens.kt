/*
 * Holds the Compose screens shown outside the main tabs, all drawn from one colour set and a few
 * private building blocks: top bar, header, episode row and a loading or error box. Detail screens
 * load their data in a LaunchedEffect keyed on the book id or source URL, keeping it in remembered
 * state that resets with that key. Until the data arrives they show the loading or error box; then
 * they hand lists and indices to the callbacks the scaffold passed in. The shelf screen keeps its
 * tab, edit mode and selection locally and reports removals as sets of ids.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Headphones
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import com.priratra.chengziqipao.BookDetail
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import com.priratra.chengziqipao.ReaderProgressState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The screens reached from the main screen's switch (AppScaffoldContent2) other than the tabs'
 * own: book detail, shelf, search, category list, listen and about. Java callers call the
 * members statically, so each member is @JvmStatic.
 */
object SecondaryScreens {
    // --- detail and shelf (AudioBookDetail, AudioBookScreen, ReaderBookScreen, BookshelfScreen, BookListItem, bookDetailCard, showDetailMetric, optionRow) ---

    private val detailTitleColor = Color(0xFF222222)
    /**
     * These colours are handed to the content lambdas as Color.value.toLong(), the packed colour
     * bits, so those lambdas receive them as plain numbers.
     */
    private val detailTextColor = Color(0xFF777777)
    private val detailRowColor = Color(0xFFF6F4F1)
    /**
     * The accent marks the active or primary element on every screen below: the last played
     * episode, the offer to add to the shelf, checked options and filled buttons.
     */
    private val detailAccent = Color(0xFFFF8A00)

    /** Back arrow (and the system back key), title and the screen's own actions. */
    @Composable
    private fun detailTopBar(title: String, onBack: () -> Unit, actions: @Composable () -> Unit = {}) {
        // The system back key goes where the arrow goes.
        BackHandler(onBack = onBack)
        // The title's weight(1f) takes the width between the arrow and the actions, so a long
        // title is cut with an ellipsis instead of pushing the actions off screen.
        Row(
            modifier = Modifier.fillMaxWidth().height(52.dp).padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Rounded.ArrowBack, "返回", tint = Color(0xFF333333)) }
            Text(title, modifier = Modifier.weight(1f), color = detailTitleColor, fontSize = 17.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            actions()
        }
    }

    @Composable
    private fun shelfButton(inShelf: Boolean, onClick: () -> Unit) {
        // The label names the action, not the state. A book in the shelf gets the offer to remove
        // it in the muted colour; otherwise the offer to add it shows in the accent.
        TextButton(onClick = onClick) {
            Text(if (inShelf) "移出书架" else "加入书架", color = if (inShelf) detailTextColor else detailAccent, fontSize = 14.sp)
        }
    }

    /** Cover, title, author/narrator and episode count of a book, then its buttons. */
    @Composable
    private fun detailHeader(book: BookSummary, countLabel: String, buttons: @Composable () -> Unit) {
        // Everything is centred, and buttons() is called last inside the same column, so whatever
        // the caller emits there stacks under the episode count.
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            BookCover(book, Modifier.size(160.dp, 213.dp))
            Spacer(Modifier.height(20.dp))
            Text(book.title, color = detailTitleColor, fontSize = 24.sp, fontWeight = FontWeight.Black, maxLines = 2, overflow = TextOverflow.Ellipsis)
            Spacer(Modifier.height(6.dp))
            Text(BookKeys.subtitleOf(book), color = detailTextColor, fontSize = 15.sp)
            Spacer(Modifier.height(4.dp))
            Text(countLabel, color = detailTextColor, fontSize = 13.sp)
            Spacer(Modifier.height(22.dp))
            buttons()
        }
    }

    /** One episode or chapter row: its number, its title, and an icon at the end. */
    @Composable
    private fun episodeRow(index: Int, episode: Episode, highlighted: Boolean, onClick: () -> Unit, unit: String = "集", trailing: @Composable () -> Unit) {
        // Modifier order matters here. The outer padding spaces rows apart, and clip before
        // background rounds the fill. clickable after them bounds the ripple to the rounded shape,
        // and the inner padding lies inside the tap area.
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp).clip(RoundedCornerShape(10.dp)).background(detailRowColor)
                .clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                // index is 0-based and shown as index + 1; for example, index 0 with unit 章 reads
                // 第1章. The highlighted row also adds the last-played note, in the accent.
                Text(if (highlighted) "第${index + 1}$unit · 上次播放" else "第${index + 1}$unit", color = if (highlighted) detailAccent else detailTextColor, fontSize = 12.sp)
                Spacer(Modifier.height(3.dp))
                // An empty episode title falls back to the same number label.
                Text(episode.title.ifEmpty { "第${index + 1}$unit" }, color = detailTitleColor, fontSize = 15.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            trailing()
        }
    }

    /** The episode the book's shelf/history entry last played, else the first one. */
    fun resumeIndex(book: BookSummary?, episodes: List<Episode>): Int {
        // Without a book, the first episode is the start.
        if (book == null) return 0
        // The first episode matching either the saved id or a non-blank saved source page URL
        // wins. Example: lastEpisodeId 42 with episodes whose ids are 40, 41, 42 gives 2. A blank
        // saved URL never matches, so then only the id counts.
        val i = episodes.indexOfFirst {
            (book.lastEpisodeId != null && it.id == book.lastEpisodeId) ||
                (!book.lastEpisodeSourcePageUrl.isNullOrBlank() && it.sourcePageUrl == book.lastEpisodeSourcePageUrl)
        }
        // No match and an empty list both give 0, which for an empty list is not a valid position.
        return if (i >= 0) i else 0
    }

    @Composable
    private fun loadingOrError(loading: Boolean, error: String?) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Once loading is false, the error text shows, or a default failure text when there is
            // no error text.
            if (loading) CircularProgressIndicator(color = detailAccent) else Text(error ?: "详情加载失败，请稍后重试", color = detailTextColor, fontSize = 14.sp)
        }
    }

    /**
     * Detail of an audio book that carries its source page (a crawled book, or a welfare product):
     * its episodes are the chapter list of that page, listed by BookListContent2. A tap on an
     * episode, or "开始听书" (from the episode last played), calls [onPlayEpisode] with the book,
     * the whole list and the index. With [onStartReading] the button is "开始阅读" instead.
     */
    @JvmStatic
    @Composable
    fun AudioBookDetail(
        book: BookSummary,
        onBack: () -> Unit,
        onPlayEpisode: (BookSummary, List<Episode>, Int) -> Unit,
        onStartReading: (() -> Unit)? = null,
    ) {
        // Keyed on the source URL, so another book resets the list to null. null (still loading)
        // and an empty list both render as no episodes.
        val episodes = remember(book.sourceUrl) { mutableStateOf<List<Episode>?>(null) }
        LaunchedEffect(book.sourceUrl) {
            // The crawl runs on the IO dispatcher. Any exception, whether while fetching or while
            // reading the entries in mapIndexed, gives an empty list. Each episode keeps its
            // crawled title and URL, with its position in the list as sortOrder.
            episodes.value = withContext(Dispatchers.IO) {
                runCatching {
                    @Suppress("UNCHECKED_CAST")
                    (NovelCrawler.getChapterList(book.sourceUrl.orEmpty()) as List<ChapterEntry>).mapIndexed { i, c ->
                        Episode(title = c.title, sourcePageUrl = c.url, sortOrder = i)
                    }
                }.getOrDefault(emptyList())
            }
        }
        // A null or blank type becomes audio, and an existing type is kept. Only the list content
        // gets this copy; the top bar uses the original book's title.
        val list = episodes.value.orEmpty()
        val audioBook = book.copy(type = book.type?.takeUnless { it.isBlank() } ?: "audio")
        Column(Modifier.fillMaxSize()) {
            detailTopBar(book.title, onBack)
            // The whole body is one LazyColumn. BookListContent2 builds its content from the
            // episodes, the book, the colours, both callbacks and a coroutine scope remembered
            // here.
            LazyColumn(
                Modifier.fillMaxSize().padding(horizontal = 20.dp),
                content = BookListContent2(
                    list, audioBook, detailTitleColor.value.toLong(), detailTextColor.value.toLong(), onStartReading, onPlayEpisode,
                    rememberCoroutineScope(), null, detailRowColor.value.toLong(), detailAccent.value.toLong(),
                ),
            )
        }
    }

    /**
     * Detail of an audio book of the audio API, loaded by id: header, intro, the shelf toggle and
     * the episode list. "开始听书" calls [onPlay] with the episode list (the reward gate of listening);
     * a tap on an episode calls [onUnlock] with the list and its index (the unlock gate).
     */
    @JvmStatic
    @Composable
    fun AudioBookScreen(
        bookRepository: BookRepository,
        bookId: Int,
        inShelf: Boolean,
        onBack: () -> Unit,
        onToggleShelf: (BookSummary) -> Unit,
        onUnlock: (BookSummary, List<Episode>, Int) -> Unit,
        onPlay: (BookSummary, List<Episode>) -> Unit,
    ) {
        // All three states are remembered per bookId, so opening another id starts again from
        // loading, with no detail and no error.
        val error = remember(bookId) { mutableStateOf<String?>(null) }
        val detail = remember(bookId) { mutableStateOf<BookDetail?>(null) }
        val loading = remember(bookId) { mutableStateOf(true) }
        // BookDetailLoadEffect fills the error, detail and loading states from the repository,
        // using the audio API base URL read when the effect starts.
        LaunchedEffect(bookId) { BookDetailLoadEffect(bookId, bookRepository, error, detail, loading, PlatformAndroidKt.getAudioApiUrl()).invoke(this) }
        val d = detail.value
        Column(Modifier.fillMaxSize()) {
            // The summary exists only once the detail does, and it is always typed audio. Until
            // then the bar has an empty title and no shelf button.
            val book = d?.let { BookKeys.toSummary(it).copy(type = "audio") }
            detailTopBar(d?.title ?: "", onBack) { if (book != null) shelfButton(inShelf) { onToggleShelf(book) } }
            // Returns from the Column content early, so nothing below is composed while loading or
            // after an error.
            if (d == null || book == null) {
                loadingOrError(loading.value, error.value)
                return@Column
            }
            // "开始听书" passes the book and the episode list (it starts the first), a row the book
            // and its episode.
            val onClick = remember(d, onUnlock, onPlay) {
                { b: Any?, x: Any? ->
                    @Suppress("UNCHECKED_CAST")
                    val list = d.episodes as List<Episode>
                    // A second value that is an Episode means an episode row, and onUnlock gets
                    // that episode's first equal position in the detail's list. Any other second
                    // value means the play button, and onPlay gets the whole list. The handler is
                    // rebuilt only when the detail or either callback changes.
                    if (x is Episode) onUnlock(b as BookSummary, list, list.indexOf(x))
                    else onPlay(b as BookSummary, list)
                    Unit
                }
            }
            // BookDetailLazyContent builds the intro and the episodes from the detail and routes
            // every click through the handler above.
            LazyColumn(
                Modifier.fillMaxSize().padding(horizontal = 20.dp),
                content = BookDetailLazyContent(detailTitleColor.value.toLong(), detailTextColor.value.toLong(), detailRowColor.value.toLong(), detailAccent.value.toLong(), onClick, d),
            )
        }
    }

    /**
     * Detail of a text book (or any book that is not "audio"), loaded by id: [bookDetailCard]
     * with the shelf toggle, "开始阅读" ([onRead], from the chapter last read) and "听书" ([onPlay]
     * with the chapters), then the chapters: a tap reads from it, the headphones go through the unlock gate ([onUnlock]).
     */
    @JvmStatic
    @Composable
    fun ReaderBookScreen(
        bookRepository: BookRepository,
        bookId: Int,
        detailBook: BookSummary?,
        inShelf: Boolean,
        onBack: () -> Unit,
        onToggleShelf: (BookSummary) -> Unit,
        onRead: (BookSummary, Episode?) -> Unit,
        onPlay: (BookSummary, List<Episode>) -> Unit,
        onUnlock: (BookSummary, List<Episode>, Int) -> Unit,
    ) {
        val error = remember(bookId) { mutableStateOf<String?>(null) }
        val detail = remember(bookId) { mutableStateOf<BookDetail?>(null) }
        val loading = remember(bookId) { mutableStateOf(true) }
        // Cached detail first (BookRepository.ensureBookDetail); the loading-id state is read by no screen.
        LaunchedEffect(bookId) { BookDetailLoader(bookId, error, loading, mutableStateOf(null), bookRepository, BookSummary(id = bookId, localDetailApiBase = detailBook?.localDetailApiBase), detail).load() }
        val d = detail.value
        Column(Modifier.fillMaxSize()) {
            // While the detail loads, the bar shows the title the caller passed, or nothing.
            detailTopBar(d?.title ?: detailBook?.title.orEmpty(), onBack)
            if (d == null) {
                loadingOrError(loading.value, error.value)
                return@Column
            }
            // The shelf/history entry's progress fields ride along on the summary this screen hands on.
            val book = BookKeys.toSummary(d).let { s ->
                if (detailBook == null) s else s.copy(
                    lastEpisodeId = detailBook.lastEpisodeId, lastEpisodeTitle = detailBook.lastEpisodeTitle,
                    lastEpisodeSourcePageUrl = detailBook.lastEpisodeSourcePageUrl, source = detailBook.source ?: s.source,
                )
            }
            // book above takes the caller's last-episode fields over the detail's, and the
            // caller's source too when it is not null. The list below feeds the read button, the
            // row labels and the unlock calls, so index i always names list[i].
            @Suppress("UNCHECKED_CAST")
            val list = d.episodes as List<Episode>
            // Where the book was left (the reader keeps it as it turns pages), read again on each entry.
            val progress = remember(bookId) { mutableStateOf(ComposeInitializer.findProgress(bookId)) }
            LazyColumn(Modifier.fillMaxSize().padding(horizontal = 20.dp)) {
                item {
                    // The header reads the progress state. Reading opens the episode whose id
                    // equals the saved episodeId, else the first one, or null when there are no
                    // chapters; listening hands over the whole list.
                    ListenFloatingLambda(
                        d, inShelf, { onToggleShelf(book) },
                        { _, _ -> onRead(book, list.firstOrNull { it.id == progress.value?.episodeId } ?: list.firstOrNull()) },
                        { _, _ -> onPlay(book, list) },
                        progress,
                    ).invoke(this, currentComposer, 0)
                }
                item { Text("目录", modifier = Modifier.padding(top = 24.dp, bottom = 8.dp), color = detailTitleColor, fontSize = 16.sp, fontWeight = FontWeight.Bold) }
                // Row indices are list positions. Rows are never highlighted here and are labelled
                // with 章, and a row tap reads through EpisodeSelectAction with onRead, the detail
                // and that chapter.
                items(list.size) { index ->
                    episodeRow(index, list[index], false, { EpisodeSelectAction(onRead, d, list[index], 0)() }, "章") {
                        // The headphone button handles its own click, so a tap on it goes to
                        // onUnlock and does not also trigger the row's read action.
                        IconButton(onClick = { onUnlock(book, list, index) }) { Icon(Icons.Rounded.Headphones, "听书", Modifier.size(20.dp), tint = detailAccent) }
                    }
                }
            }
        }
    }

    /**
     * Header card of a text book: cover, title, author, chapter count, intro, the last chapter
     * read ([progress]), the shelf toggle and the read/listen buttons.
     */
    @JvmStatic
    @Composable
    fun bookDetailCard(
        detail: BookDetail,
        inShelf: Boolean,
        onToggleShelf: (Any?) -> Unit,
        onRead: (Any?, Any?) -> Unit,
        onListen: (Any?, Any?) -> Unit,
        progress: ReaderProgressState?,
    ) {
        // The summary is rebuilt from the detail alone, so the callbacks get no shelf progress
        // fields on it; progress travels as their second value.
        val book = BookKeys.toSummary(detail)
        // The count is the size of the episode list; for example, 120 episodes show 共120章.
        detailHeader(book, "共${detail.episodes.size}章") {
            // With no progress, the last-read line and its spacer are left out and the main button
            // reads 开始阅读.
            if (progress != null) {
                Text("上次读到：${progress.episodeTitle}", color = detailAccent, fontSize = 13.sp)
                Spacer(Modifier.height(12.dp))
            }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), modifier = Modifier.fillMaxWidth()) {
                OutlinedButton(onClick = { onToggleShelf(book) }, modifier = Modifier.weight(1f)) {
                    Text(if (inShelf) "移出书架" else "加入书架", color = if (inShelf) detailTextColor else detailAccent)
                }
                // onRead and onListen both get the progress as their second value, which is null
                // when reading never started.
                Button(onClick = { onRead(book, progress) }, modifier = Modifier.weight(1f), colors = ButtonDefaults.buttonColors(containerColor = detailAccent)) {
                    Text(if (progress != null) "继续阅读" else "开始阅读")
                }
            }
            Spacer(Modifier.height(10.dp))
            OutlinedButton(onClick = { onListen(book, progress) }, modifier = Modifier.fillMaxWidth()) { Text("听书", color = detailAccent) }
            // A missing category shows a dash.
            Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
                showDetailMetric("分类", detail.categoryName ?: "—")
                showDetailMetric("章节", "${detail.episodes.size}")
            }
        }
        // Composed after the header column, with the detail, the two text colours and id 2.
        SecondaryScreenLambda(detail, detailTitleColor, detailTextColor, 2)()
    }

    /** A small value over its label. */
    @JvmStatic
    @Composable
    fun showDetailMetric(label: String, value: String) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(value, color = detailTitleColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Text(label, color = detailTextColor, fontSize = 12.sp)
        }
    }

    /** A row with a text and a check mark when [checked]; the whole row is the click target. */
    @JvmStatic
    @Composable
    fun optionRow(text: String, checked: Boolean, onClick: () -> Unit) {
        // clickable comes before padding, so the padded edges are part of the tap target.
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text, modifier = Modifier.weight(1f), color = if (checked) detailAccent else detailTitleColor, fontSize = 15.sp)
            if (checked) Icon(Icons.Rounded.Check, null, tint = detailAccent)
        }
    }

    /**
     * The shelf tab: the kept books (书架) and the history (历史), newest first. A tap opens a book
     * ([onOpen]); "编辑" turns on selection ([onEditModeChange]), where "删除" removes the selected
     * books from the list shown ([onRemoveShelf] / [onRemoveHistory]). The search icon calls [onSearch].
     */
    @JvmStatic
    @Composable
    fun BookshelfScreen(
        shelfBooks: SnapshotStateList<BookSummary>,
        recentBooks: SnapshotStateList<BookSummary>,
        onOpen: (BookSummary) -> Unit,
        onRemoveShelf: (Set<Int>) -> Unit,
        onRemoveHistory: (Set<Int>) -> Unit,
        onEditModeChange: (Boolean) -> Unit,
        onSearch: () -> Unit,
        tracker: EventTracker,
    ) {
        // rememberSaveable keeps the chosen tab across configuration changes and recreation. Edit
        // mode and selection use remember, so they start off again.
        var tab by rememberSaveable { mutableStateOf(0) }
        val selectionEnabled = remember { mutableStateOf(false) }
        val selectedIds = remember { mutableStateOf<Set<Int>>(emptySet()) }
        // The caller's snapshot lists are read directly without copying, so the caller's adds and
        // removals recompose this screen.
        val books: List<BookSummary> = if (tab == 0) shelfBooks else recentBooks
        // Every switch of edit mode clears the selection and tells the caller. A selection
        // therefore never carries over to another tab or to the next edit session.
        fun setEditing(on: Boolean) {
            selectionEnabled.value = on
            selectedIds.value = emptySet()
            onEditModeChange(on)
        }
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxWidth().height(52.dp).padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                listOf("书架", "历史").forEachIndexed { i, label ->
                    Text(
                        label,
                        modifier = Modifier.padding(end = 20.dp).clickable {
                            // Tapping the current tab does nothing. Switching tabs leaves edit
                            // mode and reports one page event carrying the tab's label.
                            if (tab != i) {
                                tab = i
                                setEditing(false)
                                tracker.track(EventKind.NOVEL_BOOK_SHELF, NavTarget.BOOKSHELF, label, ContentType.PAGE, label)
                            }
                        },
                        color = if (tab == i) detailTitleColor else detailTextColor,
                        fontSize = if (tab == i) 20.sp else 16.sp,
                        fontWeight = if (tab == i) FontWeight.Bold else FontWeight.Normal,
                    )
                }
                Spacer(Modifier.weight(1f))
                // 编辑 is offered only when the current tab has books.
                if (books.isNotEmpty()) {
                    TextButton(onClick = { setEditing(!selectionEnabled.value) }) {
                        Text(if (selectionEnabled.value) "完成" else "编辑", color = detailAccent)
                    }
                }
                IconButton(onClick = onSearch) { Icon(Icons.Rounded.Search, "搜索", Modifier.size(30.dp)) }
            }
            if (books.isEmpty()) {
                Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
                    Text(if (tab == 0) "书架空空如也，去书城看看吧" else "还没有阅读或收听记录", color = detailTextColor, fontSize = 14.sp)
                }
            } else {
                // LazyBookItemContent gets the shown list, onOpen and both selection states, and
                // is cast to the item lambda type that items() takes.
                @Suppress("UNCHECKED_CAST")
                val itemContent = LazyBookItemContent(books, onOpen, selectionEnabled, selectedIds) as @Composable LazyItemScope.(Int) -> Unit
                LazyColumn(Modifier.fillMaxWidth().weight(1f).padding(horizontal = 16.dp)) {
                    items(books.size, itemContent = itemContent)
                }
            }
            // The delete bar shows only in edit mode and stays disabled until something is
            // selected. Example: two books ticked under 历史 show 删除（2）; a press hands both ids to
            // onRemoveHistory, then leaves edit mode.
            if (selectionEnabled.value) {
                Button(
                    onClick = {
                        if (tab == 0) onRemoveShelf(selectedIds.value) else onRemoveHistory(selectedIds.value)
                        setEditing(false)
                    },
                    enabled = selectedIds.value.isNotEmpty(),
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = detailAccent),
                ) { Text("删除（${selectedIds.value.size}）") }
            }
        }
    }

    /**
     * One book of the shelf tab: cover, title, author, where it was left and how far (the last
     * episode/chapter and the played share); in selection mode a check box instead of the arrow.
     */
    @JvmStatic
    @Composable
    fun BookListItem(book: BookSummary, onClick: (BookSummary) -> Unit, selectionMode: Boolean, selected: Boolean, onToggleSelected: () -> Unit = {}) {
        // The whole row opens the book. In selection mode the check box changes the selection on
        // its own, and a tap elsewhere on the row still calls onClick.
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp).clickable { onClick(book) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BookCover(book, Modifier.size(60.dp, 80.dp), small = true)
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(book.title, color = detailTitleColor, fontSize = 16.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Spacer(Modifier.height(4.dp))
                Text(BookKeys.subtitleOf(book), color = detailTextColor, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Spacer(Modifier.height(4.dp))
                val last = book.lastEpisodeTitle
                val position = book.lastPlaybackPositionMs
                val duration = book.lastPlaybackDurationMs
                // An integer percent, shown only when both values exist and the duration is
                // positive, clamped to 0..100. Example: 90000 of 360000 ms gives " · 25%", and a
                // position past the end shows 100%.
                val percent = if (position != null && duration != null && duration > 0) " · ${(position * 100 / duration).coerceIn(0, 100)}%" else ""
                // A book never started shows 未开始. Otherwise the prefix depends on whether the type
                // is audio, and the percent is appended.
                Text(
                    if (last.isNullOrBlank()) "未开始" else (if (book.type == "audio") "听到：" else "读到：") + last + percent,
                    color = if (last.isNullOrBlank()) detailTextColor else detailAccent,
                    fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis,
                )
            }
            if (selectionMode) Checkbox(checked = selected, onCheckedChange = { onToggleSelected() })
        }
    }

    // --- bookstore (SearchScreen, CategoryListScreen) ---
    /** The search screen (bookstore): see searchScreenContent in BookstoreScreen.kt. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun SearchScreen(repository: BookRepository, onBack: () -> Unit, onOpenBook: (com.priratra.chengziqipao.BookSummary) -> Unit) =
        searchScreenContent(repository, onBack, onOpenBook)

    /** A category's books page by page (bookstore): see categoryListContent in BookstoreScreen.kt. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun CategoryListScreen(repository: BookRepository, categoryId: String, categoryName: String, onBack: () -> Unit, onOpenBook: (com.priratra.chengziqipao.BookSummary) -> Unit) =
        categoryListContent(repository, categoryId, categoryName, onBack, onOpenBook)

    // --- listen (ListenScreen) ---

    /** The 设置 tab's page (tab 3, and ListenState): the settings list without a way back or the clear row. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun ListenScreen(onOpenText: (Any?, Any?) -> Unit) = SettingsScreen(null, null)

    // --- about (AboutScreen, textDetailScreen) ---

    /** The scaffold's AboutState: a text page (title, text, back). */
    @JvmStatic
    @Composable
    fun AboutScreen(title: String, message: String, onBack: () -> Unit) {
        // Forwards unchanged, so AboutState's title and message get the same page and back
        // handling as any text page.
        textDetailScreen(title, message, onBack)
    }

    /** A title bar with a back button over the scrolling text; the system back goes back too. */
    @JvmStatic
    @Composable
    fun textDetailScreen(title: String, content: String, onBack: () -> Unit) {
        // Registered while this page is composed, so the system back key calls onBack just as the
        // arrow does.
        BackHandler(onBack = onBack)
        Column(Modifier.fillMaxSize().background(Color.White)) {
            Box(Modifier.fillMaxWidth().height(52.dp)) {
                IconButton(onClick = onBack, modifier = Modifier.align(Alignment.CenterStart)) {
                    Icon(Icons.AutoMirrored.Rounded.ArrowBack, "返回")
                }
                Text(title, Modifier.align(Alignment.Center), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }
            // Only the text scrolls. weight(1f) gives it the height under the 52dp bar, and
            // verticalScroll comes before padding so the padding scrolls with the text.
            Text(
                content,
                Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()).padding(16.dp),
                color = Color(0xFF424242),
                fontSize = 15.sp,
                lineHeight = 24.sp
            )
        }
    }

}

/** The text detail's header item as ListenFloatingLambda (kind 2) calls it: SecondaryScreens.bookDetailCard. */
object BookDetailItems {
    /**
     * Lets a caller holding a composer and change flags draw bookDetailCard. The call is wrapped
     * in a lambda and run through invokeComposable with those two values.
     */
    fun headerSection(
        detail: BookDetail, inShelf: Boolean, onToggleShelf: (Any?) -> Unit, onRead: (Any?, Any?) -> Unit, onListen: (Any?, Any?) -> Unit,
        progress: ReaderProgressState?, composer: androidx.compose.runtime.Composer, changed: Int,
    ) = invokeComposable({ SecondaryScreens.bookDetailCard(detail, inShelf, onToggleShelf, onRead, onListen, progress) }, composer, changed)
}
