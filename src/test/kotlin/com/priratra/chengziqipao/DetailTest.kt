/*
 * Checks through the running app the shelf toggle on a detail, the shelf tab with its edit and
 * delete flow, and reading history, plus the detail loader's error path. Each UI step is checked
 * against LibraryStore, which reads the same storage as the app, so the assertions tie what is
 * shown to what is kept. The last test runs BookDetailLoadEffect directly inside runBlocking with
 * its own state holders, without the UI.
 */
package com.priratra.chengziqipao

import org.robolectric.Shadows.shadowOf
import android.os.Looper
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.BookDetailLoadEffect
import unnamed.BookRepository
import unnamed.LibraryStore

/** Book detail, shelf and history from the program's start, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class DetailTest : FromStartTest() {
    private fun openTab(label: String) {
        // Matching on isSelectable picks the navigation tab rather than another node with the same
        // text; waitForIdle lets the tab's content compose before the caller looks at it.
        compose.onNode(hasText(label) and isSelectable()).performClick()
        compose.waitForIdle()
    }

    @Test
    fun aBookAddedToTheShelfStaysThereAfterARestartUntilRemoved() {
        // The detail: header, the chapters from the server, the shelf toggle.
        openTextBookDetail()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("第1章"))
        // The toggle sits below the chapters, so the list is scrolled again before the tap.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("加入书架"))
        compose.onNodeWithText("加入书架").performClick()
        // The label changes to 移出书架 once the book is on the shelf.
        compose.waitForText("移出书架")
        compose.onNodeWithContentDescription("返回").performClick()

        openTab("书架")
        compose.waitForText("青石镇的灯")
        // The stored favorites must hold exactly one id, 1001, the book opened above.
        assertEquals(listOf(1001), LibraryStore().load(LibraryStore.FAVORITES_KEY).map { it.id })

        // Started again: the shelf comes back from the store.
        compose.activityRule.scenario.recreate()
        openTab("书架")
        compose.waitForText("青石镇的灯")

        // In edit mode a tap on the title selects it, and the delete button counts the selection,
        // hence 删除（1）.
        compose.onNodeWithText("编辑").performClick()
        compose.onNodeWithText("青石镇的灯").performClick()
        compose.onNodeWithText("删除（1）").performClick()
        compose.waitForText("书架空空如也", substring = true)
        assertTrue(LibraryStore().load(LibraryStore.FAVORITES_KEY).isEmpty())
    }

    @Test
    fun aChapterReadFromTheDetailGoesIntoTheHistoryWithItsProgress() {
        openTextBookDetail()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("第2章"))
        compose.onNodeWithText("第2章").performClick()
        // Each pass runs the main looper so the reading screen's work can store history; the wait
        // ends once the first history entry has a last episode title.
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); LibraryStore().load(LibraryStore.HISTORY_KEY).firstOrNull()?.lastEpisodeTitle != null }
        val entry = LibraryStore().load(LibraryStore.HISTORY_KEY).first()
        assertEquals(1001, entry.id)
        // The wait above guarantees a non-null title, so !! cannot throw here.
        val chapter = entry.lastEpisodeTitle!!
        assertTrue(chapter.isNotBlank())
    }

    @Test
    fun aDetailThatCannotBeLoadedSaysSo() = runBlocking {
        val error = androidx.compose.runtime.mutableStateOf<String?>(null)
        val detail = androidx.compose.runtime.mutableStateOf<BookDetail?>(null)
        val loading = androidx.compose.runtime.mutableStateOf(true)
        // No book 9999 on the server: the error is set, no detail, loading over.
        BookDetailLoadEffect(9999, BookRepository(), error, detail, loading).invoke(this)
        assertNull(detail.value)
        assertNotNull(error.value)
        assertEquals(false, loading.value)
    }
}
