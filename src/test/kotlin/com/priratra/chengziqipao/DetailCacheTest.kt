package com.priratra.chengziqipao

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A text book's detail (BookDetailLoader, cache first) from the program's start, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class DetailCacheTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServerProcess.ensureStarted()
        }
    }

    init {
        unnamed.AppScreens.screen.value = unnamed.LoadingState
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun aDetailSeenOnceOpensAfterARestartWhileTheDetailApiIsDown() {
        compose.waitForText("青石镇的灯")
        compose.onAllNodesWithText("青石镇的灯").onFirst().performClick()
        compose.waitForText("开始阅读")
        compose.onNodeWithContentDescription("返回").performClick()
        StubServerProcess.call("POST", "/__stub/config?down=/api/books/1001,/api/books/1001/refresh")
        try {
            compose.activityRule.scenario.recreate()
            compose.waitForText("青石镇的灯")
            compose.onAllNodesWithText("青石镇的灯").onFirst().performClick()
            // The stored detail: its read button and chapters, no error.
            compose.waitForText("开始阅读")
            compose.onNode(hasScrollAction()).performScrollToNode(hasText("第1章"))
        } finally {
            StubServerProcess.call("POST", "/__stub/config?down=")
        }
    }
}
