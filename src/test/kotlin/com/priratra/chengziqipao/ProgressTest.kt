package com.priratra.chengziqipao

import android.os.Looper
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.LibraryStore
import unnamed.ReaderView

/** Reading progress from the program's start: a text book left in chapter 2 is read on from there after a restart. */
@RunWith(RobolectricTestRunner::class)
// A phone's height: with the last chapter read, the detail's read button lies below Robolectric's default 470dp.
@Config(qualifiers = "w360dp-h780dp")
class ProgressTest : FromStartTest() {
    private fun reader(): ReaderView {
        var reader: ReaderView? = null
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            reader = ReaderTest.find(compose.activity.window.decorView, ReaderView::class.java)
            reader?.curPage != null
        }
        return reader!!
    }

    @Test
    fun aBookLeftInChapter2ShowsContinueAfterARestartAndOpensThere() {
        openTextBookDetail()
        compose.onAllNodesWithText("开始阅读").onFirst().performClick()
        val r = reader()
        var guard = 0
        while (r.curChapIndex == 1 && guard++ < 20) { ReaderTest.tap(r, 0.9f); compose.waitForIdle() }
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); r.curChapIndex == 2 && r.curPage != null }
        compose.waitForIdle()
        compose.activity.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForText("继续阅读")
        compose.onNodeWithContentDescription("返回").performClick()

        compose.activityRule.scenario.recreate()
        compose.waitForText("青石镇的灯")
        compose.onAllNodesWithText("青石镇的灯").onFirst().performClick()
        compose.waitForText("上次读到：第二章 一封信")
        compose.onAllNodesWithText("继续阅读").onFirst().performClick()
        val again = reader()
        assertEquals(2, again.curChapIndex)
        assertTrue(ReaderTest.pageText(again), ReaderTest.pageText(again).contains("信是省城一家出版社寄来的"))
        val entry = LibraryStore().load(LibraryStore.HISTORY_KEY).first()
        assertEquals(1001 to "第二章 一封信", entry.id to entry.lastEpisodeTitle)
    }
}
