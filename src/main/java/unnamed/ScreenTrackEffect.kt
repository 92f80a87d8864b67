package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Reports one page view for the screen (and, on the main screen, the tab) in front after each
 * navigation (AppScaffoldContent2). The same body as ChapterLoadingCoroutine's label 0.
 */
class ScreenTrackEffect(
    val tracker: EventTracker,
    val screen: MutableState<ReaderState>,
    val selectedTab: MutableState<TabType>,
    val continuation: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val page = ContentType.PAGE
        when (val value = screen.value) {
            LoadingState -> when (selectedTab.value) {
                TabType.Bookstore -> tracker.track(EventKind.NOVEL_STORE, NavTarget.STORE, "书城", page, "书城")
                TabType.Bookshelf -> tracker.track(EventKind.NOVEL_BOOK_SHELF, NavTarget.BOOKSHELF, "书架", page, "书架")
                TabType.Welfare -> tracker.track(EventKind.USER_INFO_PREAD_PAGE2, NavTarget.OTHER, "福利", page, "福利")
                TabType.Settings -> tracker.track(EventKind.NOVEL_SETTINGS, NavTarget.SETTINGS, "设置", page, "设置")
            }
            RankingState -> tracker.track(EventKind.NOVEL_SEARCH_PAGE, NavTarget.STORE, "搜索页面", page, "搜索页面")
            IdleState, ReaderAltState -> tracker.track(EventKind.READ_VIEW, NavTarget.OTHER, "阅读界面", page, "阅读界面")
            is LoadingState2, is ReaderPreviewState -> tracker.track(EventKind.READ_VIEW, NavTarget.BOOKSHELF, "阅读界面", page, "阅读界面")
            // A book without a title is reported under the fixed label.
            is AudioState -> tracker.track(EventKind.READ_VIEW, NavTarget.STORE, "书籍详情", ContentType.PRODUCT, value.book?.title ?: "书籍详情")
            AdState -> tracker.track(EventKind.USER_INFO_PREAD_PAGE2, NavTarget.OTHER, "前置广告", ContentType.AD, "前置广告")
            WelfareState -> tracker.track(EventKind.USER_INFO_PREAD_PAGE2, NavTarget.OTHER, "福利页", page, "福利页")
            // Only the about page itself is reported, not the other text pages.
            is AboutState -> if (value.title == "关于我们") {
                tracker.track(EventKind.NOVEL_ABOUT_US, NavTarget.SETTINGS, "关于我们", page, "关于我们")
            }
            is CategoryState -> tracker.track(EventKind.NOVEL_RANKING, NavTarget.STORE, "分类列表", page, value.categoryName)
            is WelfareProductState -> tracker.track(EventKind.USER_INFO_PREAD_PAGE2, NavTarget.OTHER, "福利书籍详情", ContentType.PRODUCT, value.book.title)
            SettingsState -> tracker.track(EventKind.NOVEL_SETTINGS, NavTarget.SETTINGS, "设置", page, "设置")
            else -> {}
        }
    }
}
