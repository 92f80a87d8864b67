/*
 * Opens a text book's detail once so it is stored, goes back, takes down book 1001's detail and
 * refresh paths, then recreates the activity as a restart would. The second visit must still reach
 * the read button and the chapter list, which only the stored copy can supply.
 */
package com.priratra.chengziqipao

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A text book's detail (BookDetailLoader, cache first) from the program's start, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class DetailCacheTest : FromStartTest() {
    @Test
    fun aDetailSeenOnceOpensAfterARestartWhileTheDetailApiIsDown() {
        openTextBookDetail()
        compose.onNodeWithContentDescription("返回").performClick()
        // Both paths are taken down, so the network cannot fill the screen; the finally block
        // clears the list.
        StubServerProcess.call("POST", "/__stub/config?down=/api/books/1001,/api/books/1001/refresh")
        try {
            compose.activityRule.scenario.recreate()
            // The stored detail: its read button and chapters, no error.
            openTextBookDetail()
            compose.onNode(hasScrollAction()).performScrollToNode(hasText("第1章"))
        } finally {
            StubServerProcess.call("POST", "/__stub/config?down=")
        }
    }
}
