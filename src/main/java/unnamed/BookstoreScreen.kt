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
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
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
    val sectionPages = remember { mutableStateMapOf<String, Int>() }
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
        if (tab == null) return@Column
        val onSelectTab: (String) -> Unit = { key ->
            selectedTab.value = key
            lastSelectedTabKey = key
        }
        val onReload: (String) -> Unit = {
            refreshing.value = true
            refreshCount.intValue++
        }
        // A book opens its screen; an audio book through the play action, with the floating player.
        val onOpen: (BookSummary) -> Unit = { book -> if (book.type == "audio") { onPlayBook(book); onShowFloatingPlayer() } else onOpenBook(book) }
        val tabState: TabStateCallback = { title, api -> onOpenCategory(api, title) }
        // "换一换" walks a section's pages (apiTemplate) from startPage to maxPage and back.
        val onNextPage: (HomeConfigSection) -> Unit = { section ->
            val firstPage = section.startPage.coerceAtLeast(1)
            val page = sectionPages[section.id] ?: firstPage
            sectionPages[section.id] = if (page >= section.maxPage.coerceAtLeast(firstPage)) firstPage else page + 1
        }
        val onSectionMore: (HomeConfigSection) -> Unit = { section -> tabState(section.title, section.moreApi.ifBlank { section.api }) }
        PullToRefreshBox(isRefreshing = refreshing.value, onRefresh = { onReload(tab.key) }, modifier = Modifier.fillMaxSize()) {
            val sections = tab.sections.orEmpty().filterIsInstance<HomeConfigSection>()
            for (section in sections) {
                SectionLoader(repository, section, sectionBooks, refreshCount.intValue, sectionPages[section.id])
            }
            // The tab's own books (the warm-up's category page of its key) fill in for sections not loaded yet.
            val tabBooks = ((published.tabBooks[tab.key] ?: snapshot.tabBooks[tab.key]) as List<*>?).orEmpty().filterIsInstance<BookSummary>()
            val banners = ArrayList(tab.banners.orEmpty().filterIsInstance<HomeConfigBanner>())
            // A tab without sections lists its books under the header.
            val rows = ArrayList(if (sections.isEmpty()) tabBooks.distinctBy(BookKeys::keyOf) else emptyList())
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                HomeTabListBuilder(rows, bannerBooks(banners, tabBooks), tabBooks, onOpen, metrics, refreshing, onSelectTab, tab, tabs, tab.key, onReload, metrics.recommendationTopHeight)(this)
                HomeTabContent(tab, sectionBooks, tabBooks, banners, onOpen, metrics, tabState, onNextPage, onSectionMore)(this)
                item(key = "bottom") { Spacer(Modifier.height(metrics.bottomPadding.dp)) }
            }
        }
    }
}

/** Loads a section's books from its API into [sectionBooks] under the section id: again on refresh, and its page [page] after "换一换". */
@Composable
private fun SectionLoader(repository: BookRepository, section: HomeConfigSection, sectionBooks: MutableMap<String, List<BookSummary>>, refreshCount: Int, page: Int?) {
    LaunchedEffect(section.id, refreshCount, page) {
        if (page != null && page > section.startPage.coerceAtLeast(1)) {
            runCatching { fetchBooksByUrlItems(repository, section.apiTemplate.replace("{page}", page.toString())) as List<*> }
                .onSuccess { sectionBooks[section.id] = it.filterIsInstance<BookSummary>() }
            return@LaunchedEffect
        }
        val endpoint = BookRepository.sectionEndpoint(section)
        if (endpoint.isBlank()) return@LaunchedEffect
        runCatching { repository.loadBooksByUrl(endpoint, refreshCount > 0) }
            .onSuccess { sectionBooks[section.id] = it.items }
    }
}

/** HomeTabContent's category callback: a list's title and its API ("more" of a section or nav item). */
typealias TabStateCallback = (String, String) -> Unit

/** Up to [count] of a section's [books] (the tab's [fallback] while it has none) that no earlier pick of the tab holds ([exclude]). */
fun pickRecommended(books: List<BookSummary>, fallback: List<BookSummary>, exclude: Set<String>, count: Int): ArrayList<BookSummary> =
    books.ifEmpty { fallback }.filter { BookKeys.keyOf(it) !in exclude }.distinctBy(BookKeys::keyOf).take(count).toCollection(ArrayList())

fun dedupKeys(books: List<BookSummary>): Set<String> = books.mapTo(HashSet(), BookKeys::keyOf)

/** The list a section's "more" opens (its more API, else its API), once per tab; null for no section or a list already taken. */
fun uniqueSectionKey(section: HomeConfigSection?, shownKeys: MutableSet<String>): String? =
    section?.moreApi?.ifBlank { section.api }?.takeIf { it.isNotBlank() && shownKeys.add(it) }

/**
 * A section's picks, kept while its books and the tab's shown set stay; the picks join the shown
 * set, and the section's earlier picks leave it first (and when the list lets the section go), so a
 * section never leaves out its own books.
 */
@Composable
private fun rememberPicks(books: List<BookSummary>, fallback: List<BookSummary>, shown: MutableSet<String>, count: Int): ArrayList<BookSummary> {
    val own = remember(shown) { mutableSetOf<String>() }
    DisposableEffect(shown) { onDispose { shown -= own } }
    return remember(books, fallback, shown) {
        shown -= own
        pickRecommended(books, fallback, shown, count).also { own.clear(); own += dedupKeys(it); shown += own }
    }
}

/**
 * One section of a tab (HomeTabContent's male, danmei and generic branches), its books less those
 * shown above: a ranking, the weekly list, or a row of covers with "换一换" ([onMoreClick]); "more"
 * opens its list ([onSectionClick]). [tabState] and [itemType] change nothing in these layouts.
 */
@Composable
fun LazyItemScope.SectionItemContent(
    section: HomeConfigSection,
    sectionItemsByKey: Map<String, List<BookSummary>>,
    items: List<BookSummary>,
    shownSectionRecommended: MutableSet<String>,
    shownSectionNovel: MutableSet<String>,
    onBannerClick: (BookSummary) -> Unit,
    tabState: TabStateCallback,
    onSectionClick: (HomeConfigSection) -> Unit,
    onMoreClick: (HomeConfigSection) -> Unit,
    listState: BookstoreMetrics,
    itemType: Int,
) {
    val books = sectionItemsByKey[section.id].orEmpty()
    val onMore = { onSectionClick(section) }
    val refreshable = section.refreshable && section.apiTemplate.isNotBlank()
    when (section.layout) {
        "rank_tabs" -> bookstoreRankingWideCard(rememberPicks(books, items, shownSectionRecommended, 8), onBannerClick, listState, onMore)
        "weekly" -> WeeklySection(sectionItemsByKey, section, items, shownSectionRecommended, onBannerClick, listState, onMoreClick)
        else -> horizontalRecommendCard(section.title, rememberPicks(books, items, shownSectionNovel, 5), onBannerClick, if (refreshable) ({ onMoreClick(section) }) else null, onMore, listState)
    }
}

/** A weekly section (LazySpacerContent's list) of its books less those shown above; "换一换" asks its next page ([onMoreClick]). */
@Composable
fun LazyItemScope.WeeklySection(sectionItemsByKey: Map<String, List<BookSummary>>, section: HomeConfigSection, items: List<BookSummary>, shown: MutableSet<String>, onBannerClick: (BookSummary) -> Unit, listState: BookstoreMetrics, onMoreClick: (HomeConfigSection) -> Unit) {
    val books = rememberPicks(sectionItemsByKey[section.id].orEmpty(), items, shown, 5)
    LazySpacerContent(listState, books, onBannerClick, section, onMoreClick).invoke(this, currentComposer, 0)
}

/** LazySpacerContent's weekly "换一换": hands its section to [onAction]. */
class SectionAction(val onAction: (HomeConfigSection) -> Unit, val section: HomeConfigSection, val kind: Int) : () -> Unit {
    override fun invoke() = onAction(section)
}

/** A rule between two sections, [height] dp thick. */
@Composable
fun DividerContent(listState: BookstoreMetrics, height: Int) =
    HorizontalDivider(Modifier.padding(horizontal = listState.side.dp, vertical = listState.gridGap.dp), thickness = height.dp, color = Color(0xFFF2F4F3))

/** The banners as an item of the list (HomeTabContent's fiction and danmei branches). [itemType] changes nothing. */
@Composable
fun BannerSection(bannerItems: List<HomeConfigBanner>, tabItems: List<BookSummary>, onBannerClick: (BookSummary) -> Unit, listState: BookstoreMetrics, itemType: Int) =
    fullBleedBannerCarousel(bannerBooks(bannerItems, tabItems), null, onBannerClick, listState, Modifier.fillMaxWidth().height(listState.recommendationTopHeight.dp), false)

/** A tab's enabled banners of a book, as that book (the tab's copy when it has one) with the banner's image and texts. */
fun bannerBooks(banners: List<HomeConfigBanner>, tabItems: List<BookSummary>): List<BookSummary> =
    banners.filter { it.enabled && !it.imageUrl.isNullOrEmpty() && it.actionType == "book" && it.bookId != null }.map { banner ->
        (tabItems.firstOrNull { it.id == banner.bookId } ?: BookSummary(id = banner.bookId!!)).copy(title = banner.title ?: "", description = banner.subtitle, coverUrl = banner.imageUrl)
    }

/** Modifier.height for the Java items (BookstoreTabItemContent, LazySpacerContent), which can't call `height-3ABfNKs`. */
fun heightDp(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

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

/**
 * The banner carousel: [books] ([featured] alone when there are none) page by page, advancing by
 * itself every 3.5 s (PagerAutoScroll); a tap opens the book. Behind the header's chrome
 * ([extendBehindHeader]) it bleeds to the edges, else it is a rounded card within the side margins.
 */
@Composable
fun fullBleedBannerCarousel(books: List<BookSummary>, featured: BookSummary?, onItemClick: (BookSummary) -> Unit, style: BookstoreMetrics, modifier: Modifier, extendBehindHeader: Boolean) {
    val pages = books.ifEmpty { listOfNotNull(featured) }
    val pagerState = rememberPagerState { pages.size }
    bannerPagerHolder = pagerState
    LaunchedEffect(pagerState, pages.size) { PagerAutoScroll(0, ArrayList<Any?>(pages), pagerState)() }
    HorizontalPager(state = pagerState, modifier = if (extendBehindHeader) modifier else modifier.padding(horizontal = style.side.dp)) { index ->
        val book = pages[index]
        Box(modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(if (extendBehindHeader) 0.dp else 12.dp)).clickable { onItemClick(book) }) {
            AsyncImage(model = book.coverUrl, contentDescription = book.title, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
            Column(modifier = Modifier.align(Alignment.BottomStart).padding(12.dp)) {
                Text(book.title, color = Color.White, fontWeight = FontWeight.Bold)
                if (!book.description.isNullOrBlank()) Text(book.description, color = Color.White, fontSize = 12.sp)
            }
        }
    }
}

/**
 * The header's chrome: the home's tab row, on the carousel when [transparentBackground]. A tap on
 * another tab selects it ([onTabClick]), on the shown one ([selectedTabId]) reloads it ([onRetry]);
 * the tabs take no tap while the home reloads ([isLoading]). [title], the shown tab's, the row shows already.
 */
@Composable
fun dynamicChrome(isLoading: State<Boolean>, onTabClick: (String) -> Unit, title: String, tabs: List<HomeConfigTab>, selectedTabId: String, onRetry: (String) -> Unit, style: BookstoreMetrics, transparentBackground: Boolean) {
    Box(Modifier.background(if (transparentBackground) Color.Transparent else Color.White)) {
        dynamicCategoryTabs(tabs, selectedTabId, { key: String -> if (key == selectedTabId) onRetry(key) else onTabClick(key) }, style, !isLoading.value)
    }
}

/** The category navigation as icons: each item opens its "more" list in the category list screen. */
@Composable
fun configCategoryNav(items: List<*>, category: TabStateCallback, metrics: BookstoreMetrics) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = metrics.side.dp, vertical = metrics.categoryTopPadding.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        for (item in items.filterIsInstance<HomeConfigNavItem>()) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.clickable { category(item.moreTitle.ifBlank { item.title }, item.moreApi) }
            ) {
                AsyncImage(model = item.icon, contentDescription = item.title, modifier = Modifier.size(40.dp))
                Text(item.shortTitle.ifBlank { item.title }, fontSize = 12.sp)
            }
        }
    }
}

/** The category navigation: a row of labelled chips, each opening its list. */
@Composable
fun configCategoryList(items: List<*>, category: TabStateCallback, metrics: BookstoreMetrics) {
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = metrics.side.dp),
        horizontalArrangement = Arrangement.spacedBy(metrics.gridGap.dp)
    ) {
        for (item in items.filterIsInstance<HomeConfigNavItem>()) {
            Text(
                item.title,
                fontSize = 13.sp,
                modifier = Modifier.clip(RoundedCornerShape(14.dp)).background(Color(0xFFF2F4F3))
                    .clickable { category(item.moreTitle.ifBlank { item.title }, item.moreApi) }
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

/** The ranking (排行榜): numbered rows of the section's books; "more" in its header when given. */
@Composable
fun bookstoreRankingWideCard(books: List<*>, onOpenBook: (BookSummary) -> Unit, metrics: BookstoreMetrics, onMore: (() -> Unit)?) {
    SectionHeader("排行榜", "", onMore, metrics)
    Column(modifier = Modifier.padding(horizontal = metrics.side.dp)) {
        books.filterIsInstance<BookSummary>().forEachIndexed { index, book ->
            rankingRow(index + 1, book, onOpenBook, metrics, Modifier.padding(vertical = 4.dp))
        }
    }
}

/** One row of a ranking: rank number, cover, title and author. */
@Composable
fun rankingRow(rank: Int, book: BookSummary, onOpenBook: (BookSummary) -> Unit, metrics: BookstoreMetrics, modifier: Modifier) {
    Row(modifier = modifier.fillMaxWidth().clickable(onClick = BookSummaryAction(onOpenBook, book, 0)), verticalAlignment = Alignment.CenterVertically) {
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
                Column(modifier = Modifier.width(86.dp).clickable(onClick = BookSummaryAction(onOpenBook, book, 1))) {
                    StoreCover(book, Modifier.fillMaxWidth())
                    Text(book.title, fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
                }
            }
        }
    }
}

/** The weekly list (每周必读): books with their narrator or author; a tap opens (onOpen), "换一换" asks the next page. */
@Composable
fun weeklyMustRead(books: List<*>, onOpen: (BookSummary) -> Unit, metrics: BookstoreMetrics, refreshable: Boolean, onRefresh: () -> Unit) {
    SectionHeader("每周必读", "", null, metrics)
    Column(modifier = Modifier.padding(horizontal = metrics.side.dp)) {
        for (book in books.filterIsInstance<BookSummary>()) {
            Row(modifier = Modifier.fillMaxWidth().clickable(onClick = BookSummaryAction(onOpen, book, 2)).padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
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
        items(books, key = ::homeItemKey) { book -> HomeTabItem(book, metrics, onOpenBook) }
        if (footer != null) item { footer() }
    }
}

/** A list's key of a book: BookKeys.keyOf. */
fun homeItemKey(book: BookSummary): Any = BookKeys.keyOf(book)

/** A book as a list row (search results, category lists, a tab's own books): cover, title, author, description. */
@Composable
fun HomeTabItem(book: BookSummary, metrics: BookstoreMetrics, onOpenBook: (BookSummary) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = BookSummaryAction(onOpenBook, book, 3)).padding(horizontal = metrics.side.dp, vertical = 8.dp)) {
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
