package com.priratra.chengziqipao

import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.robolectric.Shadows.shadowOf

/**
 * Waits until a node shows [text], running the main looper's posted work on each pass (the test
 * thread is the main thread: nothing else runs it); prints the semantics tree when it never shows.
 */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false, timeoutMs: Long = 20_000) {
    try {
        waitUntil(timeoutMs) {
            shadowOf(Looper.getMainLooper()).idle()
            onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()
        }
    } catch (e: Throwable) {
        println(onRoot(useUnmergedTree = true).printToString(Int.MAX_VALUE))
        throw e
    }
}
