/*
 * Provides shared bookstore building blocks: a full-screen empty message, a full-screen loading
 * indicator, and constant tables of category labels, label-to-key mappings and tab definitions.
 * Both states use the ARGB constants below, so changing them restyles both screens at once.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * ARGB colour with full alpha; used as the spinner colour.
 */
private const val ACCENT = 0xFFE9B91F
private const val TEXT_SECONDARY = 0xFF777777

@Composable
fun EmptyState(text: String) {
    // Fills all available space and centres the message, so it works as a whole-page placeholder.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = text, modifier = Modifier.padding(24.dp), color = Color(TEXT_SECONDARY))
    }
}

@Composable
fun LoadingState(text: String) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Spinner on top and text below, both centred, with a 12dp gap between them.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            CircularProgressIndicator(modifier = Modifier.size(30.dp), color = Color(ACCENT))
            Spacer(Modifier.height(12.dp))
            Text(text = text, color = Color(TEXT_SECONDARY))
        }
    }
}

/**
 * Each label here is also a key of LABEL_TO_KEY, so looking up any listed label returns a non-null
 * key.
 */
val CATEGORY_KEYS = listOf("推荐", "新书", "男频", "女频", "广播剧", "小说", "相声评书", "有声小说", "悬疑惊悚")

/**
 * "更新" is the only label in this map that CATEGORY_KEYS does not list.
 */
val LABEL_TO_KEY = mapOf(
    "推荐" to "recommend", "更新" to "update", "新书" to "new", "男频" to "male",
    "女频" to "female", "广播剧" to "radio", "小说" to "fiction",
    "相声评书" to "storytelling", "有声小说" to "audiobook", "悬疑惊悚" to "suspense",
)

/**
 * Pairs a display title with the category key passed to loaders; "history" has no entry among
 * LABEL_TO_KEY's values.
 */
val CATEGORY_TABS = listOf(
    CategoryTab("主编力荐", "recommend"),
    CategoryTab("男生最爱", "male"),
    CategoryTab("女生心选", "female"),
    CategoryTab("诡案疑云", "suspense"),
    CategoryTab("相声评书", "storytelling"),
    CategoryTab("历史文化", "history"),
)
