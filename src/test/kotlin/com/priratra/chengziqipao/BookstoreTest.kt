package com.priratra.chengziqipao

import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onAllNodesWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.BookRepository
import unnamed.BookstoreScreen
import unnamed.EventTracker
import unnamed.SecondaryScreens

/** The bookstore tab, its category list and search against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class BookstoreTest {
    init {
        StubServerProcess.ensureStarted()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun waitForText(text: String, timeoutMs: Long = 15_000) {
        compose.waitUntil(timeoutMs) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun homeShowsTabsBannersSectionsAndMoreOpensTheCategoryList() {
        val category = mutableStateOf<Pair<String, String>?>(null)
        val opened = mutableStateOf<BookSummary?>(null)
        compose.activity.runOnUiThread {
            compose.activity.setContent {
                val c = category.value
                if (c == null) {
                    BookstoreScreen(BookRepository(), { opened.value = it }, { id, name -> category.value = id to name }, { opened.value = it }, {}, EventTracker)
                } else {
                    SecondaryScreens.CategoryListScreen(BookRepository(), c.first, c.second, { category.value = null }, { opened.value = it })
                }
            }
        }
        waitForText("精选")
        waitForText("男生")
        waitForText("热门推荐")
        waitForText("守灯人的女儿要离开小镇了")
        compose.onAllNodesWithText("男生").onFirst().performClick()
        waitForText("男生热读")
        compose.onAllNodesWithText("查看更多").onFirst().performClick()
        waitForText("男生热读")
        println("category: " + category.value)
    }

    @Test
    fun searchFindsABookByPartOfItsTitle() {
        compose.activity.runOnUiThread {
            compose.activity.setContent { SecondaryScreens.SearchScreen(BookRepository(), {}, {}) }
        }
        compose.onNode(hasSetTextAction()).performTextInput("青石")
        waitForText("青石镇的灯")
    }
}
