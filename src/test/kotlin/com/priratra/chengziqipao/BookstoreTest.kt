package com.priratra.chengziqipao

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.lastSelectedTabKey

/**
 * The bookstore tab (书城) from the program's start against the replacement server: the home
 * config's tabs, banners and sections with their books (HomeTabContent's layout for each tab key),
 * another tab's books, "more" opening the category list with paging, search by part of a title
 * (also when /api/search is down), and a book opening its detail.
 */
@RunWith(RobolectricTestRunner::class)
class BookstoreTest : FromStartTest() {
    init {
        // The last home tab is process-wide too; each test starts as a fresh start would.
        lastSelectedTabKey = ""
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun homeShowsTheServersTabsBannersAndSectionsAndAnotherTabLoadsOtherBooks() {
        compose.waitForText("精选")
        for (tab in listOf("男生", "女生", "小说")) assertTrue(tab, shown(tab))
        // The header's carousel shows one of the recommend tab's two banners.
        compose.waitUntil(20_000) { shown("守灯人的女儿要离开小镇了") || shown("一台爱讲笑话的导航电脑") }
        scrollHomeTo("热门推荐")
        scrollHomeTo("云间书院")
        // A section that the list lets go when scrolled away shows its books again when it comes back.
        scrollHomeTo("山海夜话")
        scrollHomeTo("精选")
        scrollHomeTo("山海夜话")
        // The tabs are in the list's header.
        scrollHomeTo("男生")
        compose.onAllNodesWithText("男生").onFirst().performClick()
        scrollHomeTo("男生热读")
        scrollHomeTo("青石镇的灯")
        // 云间书院 is no book of the male tab.
        compose.waitUntil(10_000) { !shown("云间书院") }
    }

    @Test
    fun theFictionTabShowsItsRankingThenTheNovelsTheRankingLeftOut() {
        compose.waitForText("小说")
        compose.onAllNodesWithText("小说").onFirst().performClick()
        // The ranking holds the most popular fiction book; the novels' row leaves it out.
        val novels = hasScrollAction() and !hasScrollToIndexAction() and hasAnyDescendant(hasText("星河旅人"))
        scrollHomeTo("小说精选")
        compose.waitUntil(20_000) { compose.onAllNodes(novels).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(compose.onAllNodes(novels and hasAnyDescendant(hasText("青石镇的灯"))).fetchSemanticsNodes().isEmpty())
        scrollHomeTo("排行榜")
        compose.waitForText("青石镇的灯")
        scrollHomeTo("山海夜话")
    }

    @Test
    fun aTabWithoutSectionsListsItsBooks() {
        compose.waitForText("完结")
        compose.onAllNodesWithText("完结").onFirst().performClick()
        // The list row shows the book's description, which the home's cards don't.
        compose.waitForText("青石镇上只剩最后一盏", substring = true)
    }

    @Test
    fun moreOpensTheCategoryListWhichLoadsTheNextPage() {
        scrollHomeTo("热门推荐")
        compose.onAllNodes(hasText("查看更多") and hasClickAction()).onFirst().performClick()
        // The section's more list pages two books at a time; the third comes with page two.
        for (title in listOf("青石镇的灯", "云间书院", "星河旅人")) compose.waitForText(title)
        assertTrue(shown("热门推荐"))
        compose.onNode(hasText("返回")).performClick()
        compose.waitForText("精选")
    }

    @Test
    fun searchFindsABookByPartOfItsTitleAndABlankQueryIsNoSearch() {
        compose.waitForText("精选")
        compose.onNode(hasSetTextAction()).performTextInput("   ")
        compose.waitForIdle()
        // Blank after trimming: the home stays, nothing is searched.
        assertTrue(shown("精选") && !shown("没有找到相关书籍"))
        compose.onNode(hasSetTextAction()).performTextInput("青石")
        // The result row shows the author, which the home's cards don't.
        compose.waitForText("林远舟")
        assertTrue(!shown("精选"))
    }

    @Test
    fun searchStillFindsTheBookWhenTheSearchApiIsDown() {
        StubServerProcess.call("POST", "/__stub/config?down=/api/search")
        try {
            compose.waitForText("精选")
            compose.onNode(hasSetTextAction()).performTextInput("星河")
            compose.waitForText("顾北辰")
        } finally {
            StubServerProcess.call("POST", "/__stub/config?down=")
        }
    }

    @Test
    fun tappingABookOpensItsDetail() {
        scrollHomeTo("云间书院")
        compose.onAllNodes(hasText("云间书院") and hasClickAction()).onFirst().performClick()
        // The reader book's detail: its intro from the detail API and the read button.
        compose.waitForText("开始阅读", timeoutMs = 30_000)
    }
}
