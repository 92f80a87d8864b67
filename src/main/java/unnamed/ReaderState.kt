/*
 * Lists every screen the app can show as subtypes of one sealed class. Objects stand for screens
 * that need no data; classes stand for screens that carry a book, ids or text. Because the set is
 * closed, a when over ReaderState can cover every case, and the objects are singletons that a when
 * matches directly, as ScreenChangeEffect does.
 */
package unnamed

import com.priratra.chengziqipao.BookSummary

/** What the app scaffold shows: one `MutableState<ReaderState>` drives all navigation (no NavHost). */
sealed class ReaderState

/** The tabbed main screen (书城 / 书架 / 福利 / 设置). */
object LoadingState : ReaderState()

/** The pre-ad screen. */
object AdState : ReaderState()

object WelfareState : ReaderState()

/** The search screen in the scaffold. */
object RankingState : ReaderState()

/** The audio player screen. */
object ReaderAltState : ReaderState()

object SettingsState : ReaderState()

object HomeState : ReaderState()

object IdleState : ReaderState()

object FullScreenState : ReaderState()

object SearchState : ReaderState()

/**
 * Both values are strings; the bookstore's category pick builds them with toString in
 * ScreenPairAction.
 */
class CategoryState(val categoryId: String, val categoryName: String) : ReaderState()

class WelfareProductState(@JvmField val book: BookSummary) : ReaderState()

/**
 * book may be null, which leaves bookId as the only link to the book.
 */
class AudioState(val bookId: Int, val flag: Boolean, val mediaType: String?, val book: BookSummary?) : ReaderState()

class ReaderPreviewState(val book: BookSummary) : ReaderState()

class LoadingState2(val book: BookSummary, val startIndex: Int?) : ReaderState()

class AboutState(@JvmField val title: String, val message: String) : ReaderState()
