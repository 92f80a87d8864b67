package unnamed

/**
 * The screens reached from the main screen's switch (AppScaffoldContent2) other than the tabs'
 * own: book detail, shelf, search, category list, listen and about. Java callers call the
 * members statically, so each member is @JvmStatic.
 */
object SecondaryScreens {
    // --- detail and shelf (AudioBookDetail, AudioBookScreen, ReaderBookScreen, BookshelfScreen, BookListItem, bookDetailCard, showDetailMetric, optionRow) ---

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

    // --- about (AboutScreen, textDetailScreen) ---

}
