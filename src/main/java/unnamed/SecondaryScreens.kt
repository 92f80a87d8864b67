package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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

    /** The read-aloud screen (ListenScreen.kt). */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun ListenScreen(onBack: () -> Unit) = ListenScreenContent(onBack)

    // --- about (AboutScreen, textDetailScreen) ---

    /** The scaffold's AboutState: a text page (title, text, back). */
    @JvmStatic
    @Composable
    fun AboutScreen(title: String, message: String, onBack: () -> Unit) {
        textDetailScreen(title, message, onBack)
    }

    /** A title bar with a back button over the scrolling text; the system back goes back too. */
    @JvmStatic
    @Composable
    fun textDetailScreen(title: String, content: String, onBack: () -> Unit) {
        BackHandler(onBack = onBack)
        Column(Modifier.fillMaxSize().background(Color.White)) {
            Box(Modifier.fillMaxWidth().height(52.dp)) {
                IconButton(onClick = onBack, modifier = Modifier.align(Alignment.CenterStart)) {
                    Icon(Icons.AutoMirrored.Rounded.ArrowBack, "返回")
                }
                Text(title, Modifier.align(Alignment.Center), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }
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
