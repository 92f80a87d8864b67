package unnamed

/**
 * The screens reached from the main screen's switch (AppScaffoldContent2) other than the tabs'
 * own: book detail, shelf, search, category list, listen and about. Java callers call the
 * members statically, so each member is @JvmStatic.
 */
object SecondaryScreens {
    // --- detail and shelf (AudioBookDetail, AudioBookScreen, ReaderBookScreen, BookshelfScreen, BookListItem, bookDetailCard, showDetailMetric, optionRow) ---

    // --- bookstore (SearchScreen, CategoryListScreen) ---

    // --- listen (ListenScreen) ---

    /** The listen page (ListenScreen.kt). */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun ListenScreen(onOpen: (String, String) -> Unit) = ListenScreenContent(onOpen)

    // --- about (AboutScreen, textDetailScreen) ---

}
