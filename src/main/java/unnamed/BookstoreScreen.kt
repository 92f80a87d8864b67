package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.BooksResponse
import com.priratra.chengziqipao.HomeConfig
import com.priratra.chengziqipao.HomeConfigBanner
import com.priratra.chengziqipao.HomeConfigNavItem
import com.priratra.chengziqipao.HomeConfigSection
import com.priratra.chengziqipao.HomeConfigSectionTab
import com.priratra.chengziqipao.HomeConfigTab
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The banner pager's state kept across recompositions of the home; a fresh start clears it. */
@JvmField
var bannerPagerHolder: Any? = null

/** The home tab the user last chose; the home config's reload keeps it while the tab still exists. */
var lastSelectedTabKey: String = ""

private val Accent = Color(0xFF08C576)
private val TextSecondary = Color(0xFF777777)

/** The metrics of a regular (non-compact) phone screen, in dp. */
private val DefaultMetrics = BookstoreMetrics(false, 16f, 40f, 16, 18f, 180f, 12f, 24f, 12f, 16f, 10f, 24f)

/**
 * The bookstore tab (书城): the home config's tabs, each with its banners, icon and category
 * navigation and sections of books loaded from the section APIs; a search box that searches in
 * place; pull to refresh. It opens at once with the startup snapshot or the cached config.
 */
@Composable
fun BookstoreScreen(
    repository: BookRepository,
    onOpenBook: (BookSummary) -> Unit,
    onOpenCategory: (String, String) -> Unit,
    onPlayBook: (BookSummary) -> Unit,
    onShowFloatingPlayer: () -> Unit,
    tracker: EventTracker,
) {
    val metrics = DefaultMetrics
    remember { CoverCache.initImageLoader() }
    // The last home at once: the published snapshot, else one built from the stored config and pages.
    val snapshot = remember { repository.startupSnapshot.value.takeIf { it.revision > 0L } ?: repository.buildStartupSnapshot() }
    val configState = remember { mutableStateOf<Any?>(snapshot.config ?: repository.loadCachedHomeConfig()) }
    val skipNextLoad = remember { mutableStateOf<Any?>(false) }
    val selectedTab = remember { mutableStateOf<Any?>(lastSelectedTabKey) }
    val refreshCount = remember { mutableIntStateOf(0) }
    val refreshing = remember { mutableStateOf(false) }
    val sectionBooks = remember {
        mutableStateMapOf<String, List<BookSummary>>().apply {
            snapshot.sectionBooks.forEach { (key, books) -> put(key as String, (books as List<*>).filterIsInstance<BookSummary>()) }
        }
    }
    val config = configState.value as HomeConfig?
    val tabs = config?.tabs.orEmpty().filterIsInstance<HomeConfigTab>()

    // The startup warm-up (stored snapshot, home config, category pages) runs in the background; each
    // snapshot it publishes fills the sections not loaded yet.
    LaunchedEffect(repository) { withContext(Dispatchers.IO) { runCatching { repository.warmUpStartup() } } }
    val published = repository.startupSnapshot.collectAsState().value
    LaunchedEffect(published) {
        published.sectionBooks.forEach { (key, books) ->
            if ((key as String) !in sectionBooks) sectionBooks[key] = (books as List<*>).filterIsInstance<BookSummary>()
        }
        if (configState.value == null && published.config != null) configState.value = published.config
    }
    LaunchedEffect(refreshCount.intValue) {
        LoadTabsCoroutine(2, repository, skipNextLoad, configState, selectedTab, tabs).run()
        refreshing.value = false
    }

    val searchInput = remember { mutableStateOf<Any?>("") }
    val searchResults = remember { mutableStateOf<Any?>(emptyList<BookSummary>()) }
    val searching = remember { mutableStateOf<Any?>(false) }
    // Restarts on every keystroke, so the coroutine's throttle sends only the last input.
    LaunchedEffect(searchInput.value) { LoadTabsCoroutine(0, repository, searchInput, searchResults, searching).run() }

    val tab = tabs.firstOrNull { it.key == selectedTab.value } ?: tabs.firstOrNull()
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        @Suppress("UNCHECKED_CAST")
        searchBox(searchInput as State<String>, { searchInput.value = it }, tab?.searchPlaceholder ?: "搜索书名或作者", true, Modifier, metrics)
        val query = (searchInput.value as String).trim()
        if (query.isNotEmpty()) {
            @Suppress("UNCHECKED_CAST")
            val results = searchResults.value as List<BookSummary>
            if (searching.value == true && results.isEmpty()) {
                LoadingState("正在搜索…")
            } else if (results.isEmpty()) {
                EmptyState("没有找到相关书籍")
            } else {
                StoreBookList(results, onOpenBook, metrics)
            }
            return@Column
        }
        if (tabs.isEmpty()) {
            categoryTabs("recommend", { key -> onOpenCategory(key, CATEGORY_TABS.firstOrNull { it.key == key }?.label ?: key) }, metrics)
            LoadingState("书城内容加载中…")
            return@Column
        }
        dynamicCategoryTabs(tabs, tab?.key ?: "", { key: String ->
            selectedTab.value = key
            lastSelectedTabKey = key
        }, metrics, true)
        if (tab == null) return@Column
        PullToRefreshBox(
            isRefreshing = refreshing.value,
            onRefresh = {
                refreshing.value = true
                refreshCount.intValue++
            },
            modifier = Modifier.fillMaxSize()
        ) {
            val sections = tab.sections.orEmpty().filterIsInstance<HomeConfigSection>()
            for (section in sections) {
                SectionLoader(repository, section, sectionBooks, refreshCount.intValue)
            }
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                val banners = tab.banners.orEmpty().filterIsInstance<HomeConfigBanner>().filter { it.enabled && !it.imageUrl.isNullOrEmpty() }
                if (banners.isNotEmpty()) {
                    item(key = "banners") { BannerPager(banners, onOpenBook, metrics) }
                }
                val iconItems = tab.iconNav?.takeIf { it.enabled }?.items.orEmpty().filterIsInstance<HomeConfigNavItem>()
                if (iconItems.isNotEmpty()) {
                    item(key = "iconNav") { configCategoryNav(iconItems, onOpenCategory, metrics) }
                }
                val categoryItems = tab.categoryNav?.takeIf { it.enabled }?.items.orEmpty().filterIsInstance<HomeConfigNavItem>()
                if (categoryItems.isNotEmpty()) {
                    item(key = "categoryNav") { configCategoryList(categoryItems, onOpenCategory, metrics) }
                }
                for (section in sections) {
                    item(key = "section_" + section.id) {
                        SectionContent(repository, section, sectionBooks, onOpenBook, {
                            onPlayBook(it)
                            onShowFloatingPlayer()
                        }, onOpenCategory, metrics)
                    }
                }
                item(key = "bottom") { Spacer(Modifier.height(metrics.bottomPadding.dp)) }
            }
        }
    }
}

/** Loads a section's first page from its API (again on refresh) into [sectionBooks] under the section id. */
@Composable
private fun SectionLoader(repository: BookRepository, section: HomeConfigSection, sectionBooks: MutableMap<String, List<BookSummary>>, refreshCount: Int) {
    LaunchedEffect(section.id, refreshCount) {
        val endpoint = BookRepository.sectionEndpoint(section)
        if (endpoint.isBlank()) return@LaunchedEffect
        runCatching { repository.loadBooksByUrl(endpoint, refreshCount > 0) }
            .onSuccess { sectionBooks[section.id] = it.items }
    }
}

/** One section: its title and "more", then its books in the section's layout (rank tabs, weekly, grid). */
@Composable
private fun SectionContent(
    repository: BookRepository,
    section: HomeConfigSection,
    sectionBooks: MutableMap<String, List<BookSummary>>,
    onOpenBook: (BookSummary) -> Unit,
    onPlayBook: (BookSummary) -> Unit,
    onOpenCategory: (String, String) -> Unit,
    metrics: BookstoreMetrics,
) {
    val books = sectionBooks[section.id].orEmpty()
    val onMore = { onOpenCategory(section.moreApi.ifBlank { section.api }, section.title) }
    val firstPage = section.startPage.coerceAtLeast(1)
    val page = remember { mutableIntStateOf(firstPage) }
    // "换一换" walks the section's pages (apiTemplate) from startPage to maxPage and back.
    LaunchedEffect(page.intValue) {
        if (page.intValue == firstPage || section.apiTemplate.isBlank()) return@LaunchedEffect
        runCatching { repository.loadBooksByUrl(section.apiTemplate.replace("{page}", page.intValue.toString()), false) }
            .onSuccess { sectionBooks[section.id] = it.items }
    }
    val onRefresh = { page.intValue = if (page.intValue >= section.maxPage.coerceAtLeast(firstPage)) firstPage else page.intValue + 1 }
    val refreshable = section.refreshable && section.apiTemplate.isNotBlank()
    when (section.layout) {
        "rank_tabs" -> {
            val rankTabs = section.tabs.orEmpty().filterIsInstance<HomeConfigSectionTab>()
            val selected = remember { mutableIntStateOf(0) }
            val key = section.id + "#" + selected.intValue
            LaunchedEffect(key) {
                val api = rankTabs.getOrNull(selected.intValue)?.api ?: return@LaunchedEffect
                runCatching { repository.loadBooksByUrl(api, false) }.onSuccess { sectionBooks[key] = it.items }
            }
            Column {
                SectionHeader(section.title, section.moreTitle, onMore, metrics)
                Row(modifier = Modifier.padding(horizontal = metrics.side.dp)) {
                    rankTabs.forEachIndexed { index, rankTab ->
                        Text(
                            rankTab.title,
                            color = if (index == selected.intValue) Accent else TextSecondary,
                            fontWeight = if (index == selected.intValue) FontWeight.Bold else FontWeight.Normal,
                            modifier = Modifier.clickable { selected.intValue = index }.padding(end = metrics.tabGap.dp, bottom = 6.dp)
                        )
                    }
                }
                bookstoreRankingWideCard(sectionBooks[key] ?: books, onOpenBook, metrics, null)
            }
        }
        "weekly" -> Column {
            SectionHeader(section.title, section.moreTitle, onMore, metrics)
            // Audio books open through the play action; the others open their detail.
            weeklyMustRead(books, { book -> if (book.type == "audio") onPlayBook(book) else onOpenBook(book) }, metrics, refreshable, onRefresh)
        }
        else -> horizontalRecommendCard(section.title, books, onOpenBook, if (refreshable) onRefresh else null, onMore, metrics)
    }
}

/** The home tabs of the config as a row; the selected one is underlined in the accent colour. */
@Composable
fun dynamicCategoryTabs(tabs: List<*>, selectedKey: String, onSelect: (String) -> Unit, metrics: BookstoreMetrics, enabled: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = metrics.side.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(metrics.tabGap.dp)
    ) {
        for (tab in tabs.filterIsInstance<HomeConfigTab>()) {
            val selected = tab.key == selectedKey
            Text(
                tab.title,
                fontSize = (if (selected) metrics.tabFontSp + 2 else metrics.tabFontSp).sp,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                color = if (selected) Accent else Color.Black,
                modifier = Modifier.clickable(enabled = enabled) { onSelect(tab.key) }
            )
        }
    }
}

/** The built-in category tabs (CATEGORY_TABS), shown while no home config is at hand. */
@Composable
fun categoryTabs(selectedKey: String, onSelect: (String) -> Unit, metrics: BookstoreMetrics) {
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = metrics.side.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(metrics.tabGap.dp)
    ) {
        for (tab in CATEGORY_TABS) {
            Text(
                tab.label,
                fontSize = metrics.tabFontSp.sp,
                color = if (tab.key == selectedKey) Accent else Color.Black,
                modifier = Modifier.clickable { onSelect(tab.key) }
            )
        }
    }
}

/** The search box at the top of the bookstore; typing searches (see LoadTabsCoroutine kind 0). */
@Composable
fun searchBox(query: State<String>, onQueryChange: (String) -> Unit, placeholder: String, enabled: Boolean, modifier: Modifier, metrics: BookstoreMetrics) {
    OutlinedTextField(
        value = query.value,
        onValueChange = onQueryChange,
        enabled = enabled,
        singleLine = true,
        placeholder = { Text(placeholder, color = TextSecondary) },
        shape = RoundedCornerShape(20.dp),
        modifier = modifier.fillMaxWidth().padding(horizontal = metrics.side.dp, vertical = 8.dp)
    )
}

/** The banner pager: it advances by itself every 3.5 s (PagerAutoScroll); a tap opens the banner's book. */
@Composable
private fun BannerPager(banners: List<HomeConfigBanner>, onOpenBook: (BookSummary) -> Unit, metrics: BookstoreMetrics) {
    val pagerState = rememberPagerState { banners.size }
    bannerPagerHolder = pagerState
    LaunchedEffect(pagerState, banners.size) { PagerAutoScroll(0, ArrayList<Any?>(banners), pagerState)() }
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxWidth().padding(horizontal = metrics.side.dp).height(metrics.recommendationTopHeight.dp)
    ) { index ->
        val banner = banners[index]
        Box(
            modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(12.dp)).clickable {
                val bookId = banner.bookId
                if (banner.actionType == "book" && bookId != null) {
                    onOpenBook(BookSummary(id = bookId, title = banner.title ?: "", coverUrl = banner.imageUrl))
                }
            }
        ) {
            AsyncImage(model = banner.imageUrl, contentDescription = banner.title, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
            Column(modifier = Modifier.align(Alignment.BottomStart).padding(12.dp)) {
                Text(banner.title ?: "", color = Color.White, fontWeight = FontWeight.Bold)
                if (!banner.subtitle.isNullOrBlank()) Text(banner.subtitle, color = Color.White, fontSize = 12.sp)
            }
        }
    }
}

/** The icon navigation: each item opens its "more" list in the category list screen. */
@Composable
fun configCategoryNav(items: List<*>, onOpenCategory: (String, String) -> Unit, metrics: BookstoreMetrics) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = metrics.side.dp, vertical = metrics.categoryTopPadding.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        for (item in items.filterIsInstance<HomeConfigNavItem>()) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.clickable { onOpenCategory(item.moreApi, item.moreTitle.ifBlank { item.title }) }
            ) {
                AsyncImage(model = item.icon, contentDescription = item.title, modifier = Modifier.size(40.dp))
                Text(item.shortTitle.ifBlank { item.title }, fontSize = 12.sp)
            }
        }
    }
}

/** The category navigation: a row of labelled chips, each opening its list. */
@Composable
fun configCategoryList(items: List<*>, onOpenCategory: (String, String) -> Unit, metrics: BookstoreMetrics) {
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = metrics.side.dp),
        horizontalArrangement = Arrangement.spacedBy(metrics.gridGap.dp)
    ) {
        for (item in items.filterIsInstance<HomeConfigNavItem>()) {
            Text(
                item.title,
                fontSize = 13.sp,
                modifier = Modifier.clip(RoundedCornerShape(14.dp)).background(Color(0xFFF2F4F3))
                    .clickable { onOpenCategory(item.moreApi, item.moreTitle.ifBlank { item.title }) }
                    .padding(horizontal = 12.dp, vertical = 6.dp)
            )
        }
    }
}

@Composable
private fun SectionHeader(title: String, moreTitle: String, onMore: (() -> Unit)?, metrics: BookstoreMetrics) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = metrics.side.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title, fontSize = 17.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
        if (onMore != null) {
            TextButton(onClick = onMore) { Text(moreTitle.ifBlank { "更多" }, color = TextSecondary, fontSize = 13.sp) }
        }
    }
}

/** A ranking: numbered rows of the section's books. */
@Composable
fun bookstoreRankingWideCard(books: List<*>, onOpenBook: (BookSummary) -> Unit, metrics: BookstoreMetrics, onMore: (() -> Unit)?) {
    Column(modifier = Modifier.padding(horizontal = metrics.side.dp)) {
        books.filterIsInstance<BookSummary>().forEachIndexed { index, book ->
            rankingRow(index + 1, book, onOpenBook, metrics, Modifier.padding(vertical = 4.dp))
        }
    }
}

/** One row of a ranking: rank number, cover, title and author. */
@Composable
fun rankingRow(rank: Int, book: BookSummary, onOpenBook: (BookSummary) -> Unit, metrics: BookstoreMetrics, modifier: Modifier) {
    Row(modifier = modifier.fillMaxWidth().clickable { onOpenBook(book) }, verticalAlignment = Alignment.CenterVertically) {
        Text(rank.toString(), color = if (rank <= 3) Accent else TextSecondary, fontWeight = FontWeight.Bold, modifier = Modifier.width(28.dp))
        StoreCover(book, Modifier.width(44.dp))
        Column(modifier = Modifier.padding(start = metrics.gridGap.dp)) {
            Text(book.title, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(book.author.orEmpty(), color = TextSecondary, fontSize = 12.sp, maxLines = 1)
        }
    }
}

/** A titled row of book covers; "换一换" (when the section pages) and "more" in its header. */
@Composable
fun horizontalRecommendCard(title: String, books: List<*>, onOpenBook: (BookSummary) -> Unit, onRefresh: (() -> Unit)?, onMore: (() -> Unit)?, metrics: BookstoreMetrics) {
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.weight(1f)) { SectionHeader(title, "查看更多", onMore, metrics) }
            if (onRefresh != null) TextButton(onClick = onRefresh) { Text("换一换", color = Accent, fontSize = 13.sp) }
        }
        Row(
            modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = metrics.side.dp),
            horizontalArrangement = Arrangement.spacedBy(metrics.gridGap.dp)
        ) {
            for (book in books.filterIsInstance<BookSummary>()) {
                Column(modifier = Modifier.width(86.dp).clickable { onOpenBook(book) }) {
                    StoreCover(book, Modifier.fillMaxWidth())
                    Text(book.title, fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
                }
            }
        }
    }
}

/** The weekly list: books with their narrator or author; a tap plays or opens (onOpen), "换一换" asks the next page. */
@Composable
fun weeklyMustRead(books: List<*>, onOpen: (BookSummary) -> Unit, metrics: BookstoreMetrics, refreshable: Boolean, onRefresh: () -> Unit) {
    Column(modifier = Modifier.padding(horizontal = metrics.side.dp)) {
        for (book in books.filterIsInstance<BookSummary>()) {
            Row(modifier = Modifier.fillMaxWidth().clickable { onOpen(book) }.padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                StoreCover(book, Modifier.width(52.dp))
                Column(modifier = Modifier.padding(start = metrics.gridGap.dp)) {
                    Text(book.title, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    Text((book.narrator ?: book.author).orEmpty(), color = TextSecondary, fontSize = 12.sp, maxLines = 1)
                }
            }
        }
        if (refreshable) TextButton(onClick = onRefresh) { Text("换一换", color = Accent) }
    }
}

/** A book's cover through the app's image loader (CoverCache), 3:4. */
@Composable
private fun StoreCover(book: BookSummary, modifier: Modifier) {
    AsyncImage(
        model = book.coverUrl,
        contentDescription = book.title,
        contentScale = ContentScale.Crop,
        modifier = modifier.aspectRatio(0.75f).clip(RoundedCornerShape(6.dp)).background(Color(0xFFEDEDED))
    )
}

/** A vertical list of books (search results, category lists): cover, title, author, description. */
@Composable
private fun StoreBookList(books: List<BookSummary>, onOpenBook: (BookSummary) -> Unit, metrics: BookstoreMetrics, footer: (@Composable () -> Unit)? = null) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(books, key = { it.id }) { book -> BookListRow(book, onOpenBook, metrics) }
        if (footer != null) item { footer() }
    }
}

@Composable
private fun BookListRow(book: BookSummary, onOpenBook: (BookSummary) -> Unit, metrics: BookstoreMetrics) {
    Row(modifier = Modifier.fillMaxWidth().clickable { onOpenBook(book) }.padding(horizontal = metrics.side.dp, vertical = 8.dp)) {
        StoreCover(book, Modifier.width(64.dp))
        Column(modifier = Modifier.padding(start = metrics.gridGap.dp)) {
            Text(book.title, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(book.author.orEmpty(), color = TextSecondary, fontSize = 12.sp, maxLines = 1)
            Text(book.description.orEmpty(), color = TextSecondary, fontSize = 12.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
    }
}

/** The spinner shown at the foot of a list while its next page loads. */
@Composable
private fun ListFooterSpinner() {
    Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Accent)
    }
}

/**
 * The search screen: a field that searches as the user types (LoadTabsCoroutine kind 1: two
 * characters at least, 350 ms debounce, repository.listBooks) and the books found; a tap opens a book.
 */
@Composable
internal fun searchScreenContent(repository: BookRepository, onBack: () -> Unit, onOpenBook: (BookSummary) -> Unit) {
    val input = remember { mutableStateOf<Any?>(TextFieldValue("")) }
    val results = remember { mutableStateOf<Any?>(emptyList<BookSummary>()) }
    val searching = remember { mutableStateOf<Any?>(false) }
    LaunchedEffect((input.value as TextFieldValue).text) { LoadTabsCoroutine(1, repository, input, results, searching).run() }
    BackHandler(onBack = onBack)
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        BookstoreTopBar("搜索", onBack)
        OutlinedTextField(
            value = input.value as TextFieldValue,
            onValueChange = { input.value = it },
            singleLine = true,
            placeholder = { Text("搜索书名或作者", color = TextSecondary) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
        )
        @Suppress("UNCHECKED_CAST")
        val books = results.value as List<BookSummary>
        val query = (input.value as TextFieldValue).text.trim()
        when {
            searching.value == true && books.isEmpty() -> LoadingState("正在搜索…")
            query.length < 2 -> EmptyState("输入至少两个字搜索书名或作者")
            books.isEmpty() -> EmptyState("没有找到相关书籍")
            else -> StoreBookList(books, onOpenBook, DefaultMetrics)
        }
    }
}

/**
 * A category's books page by page: [categoryId] is a list API (a section's or nav item's "more"
 * URL) or a category key; the next page loads when the end of the list shows.
 */
@Composable
internal fun categoryListContent(repository: BookRepository, categoryId: String, categoryName: String, onBack: () -> Unit, onOpenBook: (BookSummary) -> Unit) {
    val books = remember(categoryId) { mutableStateListOf<BookSummary>() }
    val page = remember(categoryId) { mutableIntStateOf(1) }
    val retry = remember(categoryId) { mutableIntStateOf(0) }
    val hasMore = remember(categoryId) { mutableStateOf(true) }
    val loading = remember(categoryId) { mutableStateOf(true) }
    val error = remember(categoryId) { mutableStateOf<String?>(null) }
    LaunchedEffect(categoryId, page.intValue, retry.intValue) {
        loading.value = true
        runCatching { loadCategoryPage(repository, categoryId, page.intValue) }
            .onSuccess { response ->
                error.value = null
                val known = books.map { it.id }.toSet()
                books.addAll(response.items.filter { it.id !in known })
                hasMore.value = response.hasMore && response.items.isNotEmpty()
            }
            .onFailure { error.value = "加载失败，点击重试" }
        loading.value = false
    }
    BackHandler(onBack = onBack)
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        BookstoreTopBar(categoryName, onBack)
        when {
            books.isEmpty() && loading.value -> LoadingState("加载中…")
            books.isEmpty() && error.value != null ->
                Box(Modifier.fillMaxSize().clickable { retry.intValue++ }, contentAlignment = Alignment.Center) { Text(error.value ?: "", color = TextSecondary) }
            books.isEmpty() -> EmptyState("暂无书籍")
            else -> StoreBookList(books, onOpenBook, DefaultMetrics) {
                if (hasMore.value && error.value == null) {
                    // Composed when the list's end shows: asks the next page once the current one is in.
                    LaunchedEffect(books.size) { if (!loading.value) page.intValue++ }
                    ListFooterSpinner()
                }
            }
        }
    }
}

/** One page of a category list: a list API gets its page parameter set, a category key goes to /api/books. */
private suspend fun loadCategoryPage(repository: BookRepository, categoryId: String, page: Int): BooksResponse =
    if (categoryId.startsWith("/") || categoryId.startsWith("http")) {
        val withoutPage = categoryId.replace(Regex("([?&])page=\\d+&?"), "$1").trimEnd('&', '?')
        repository.loadBooksByUrl(withoutPage + (if ('?' in withoutPage) "&" else "?") + "page=" + page, false)
    } else {
        repository.loadBooksPage(page = page, pageSize = 20, category = categoryId)
    }

@Composable
private fun BookstoreTopBar(title: String, onBack: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = onBack) { Text("返回", color = Accent) }
        Text(title, fontSize = 18.sp, fontWeight = FontWeight.Bold)
    }
}
