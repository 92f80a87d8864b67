package com.priratra.chengziqipao

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.ReaderView

/** The crawler reader (ReaderActivity) against the replacement server's reading site. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServerProcess.ensureStarted()
            org.robolectric.shadows.ShadowLog.stream = System.out
        }

        const val BOOK = "https://www.tushumi.cc/info-1001.html"

        fun <T : View> find(root: View, type: Class<T>, test: (T) -> Boolean = { true }): T? {
            if (type.isInstance(root) && test(type.cast(root)!!)) return type.cast(root)
            if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type, test)?.let { return it }
            return null
        }

        fun pageText(reader: ReaderView): String =
            reader.curPage?.lines?.joinToString("\n") { l -> l.segments.joinToString("") { it.character.toString() } } ?: ""
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitFor(what: String, timeoutMs: Long = 20_000, diag: () -> String = { "" }, cond: () -> Boolean) {
        try {
            // The chapter loader posts its results to the main looper from its own thread.
            compose.waitUntil(timeoutMs) { shadowOf(Looper.getMainLooper()).idle(); cond() }
        } catch (e: ComposeTimeoutException) {
            fail("timed out waiting for $what ${diag()}")
        }
    }

    private fun settle() = compose.waitForIdle()

    fun tap(view: View, xFraction: Float) {
        val x = view.width * xFraction
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
        settle()
    }

    private fun open(): Pair<ActivityScenario<ReaderActivity>, ReaderView> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReaderActivity::class.java)
            .putExtra("book_url", BOOK).putExtra("book_title", "青石镇的灯")
        val controller = ActivityScenario.launch<ReaderActivity>(intent)
        var activity: ReaderActivity? = null
        controller.onActivity { activity = it }
        var reader: ReaderView? = null
        waitFor("the first page", diag = { "reader=${find(activity!!.window.decorView, ReaderView::class.java)?.let { "chapters=${it.chapterCount} loaded=${it.chapters.keys} entries=${it.chapterList.entries.map { e -> e.first }} cur=${it.curChapIndex}/${it.curChapPageIndex}/${it.curChapPageCount} idle=${shadowOf(Looper.getMainLooper()).isIdle} size=${it.width}x${it.height}" }} text=${find(activity!!.window.decorView, android.widget.TextView::class.java) { t -> t.text.startsWith("加载") || t.text.startsWith("获取") }?.text}" }) {
            reader = find(activity!!.window.decorView, ReaderView::class.java)
            reader?.curPage != null
        }
        return controller to reader!!
    }

    @Test
    fun opensAtTheFirstChapterAndTurnsIntoTheNext() {
        val (controller, reader) = open()
        val first = pageText(reader)
        assertTrue(first, first.startsWith("第一章 守灯人"))
        assertTrue(first, first.replace("\n", "").contains("天刚亮"))
        // Taps on the right edge turn forward, past the chapter's last page into chapter 2.
        var guard = 0
        while (reader.curChapIndex == 1 && guard++ < 20) tap(reader, 0.9f)
        waitFor("chapter 2") { reader.curPage != null && reader.curChapIndex == 2 }
        assertTrue(pageText(reader), pageText(reader).startsWith("第二章 一封信"))
        // A tap on the left edge goes back to chapter 1's last page.
        tap(reader, 0.1f)
        waitFor("chapter 1 again") { reader.curPage != null && reader.curChapIndex == 1 }
        assertEquals(reader.curChapPageCount - 1, reader.curChapPageIndex)
        controller.close()
    }

    @Test
    fun fontSizeRepagesAndIsKept() {
        val (controller, reader) = open()
        val root = reader.rootView
        val pagesBefore = reader.curChapPageCount
        val sizeBefore = reader.contentTextSize
        tap(reader, 0.5f) // the middle shows the settings panel
        val plus = find(root, TextView::class.java) { it.text == "A+" }!!
        repeat(6) { plus.performClick() }
        settle()
        assertTrue(reader.contentTextSize > sizeBefore)
        assertTrue("pages $pagesBefore -> ${reader.curChapPageCount}", reader.curChapPageCount > pagesBefore)
        controller.close()
        // A new reader starts with the larger size.
        val (again, reader2) = open()
        assertEquals(reader.contentTextSize, reader2.contentTextSize, 0.01f)
        assertNotEquals(sizeBefore, reader2.contentTextSize)
        again.close()
    }

    @Test
    fun reopeningLandsOnThePageLeft() {
        val (controller, reader) = open()
        var guard = 0
        while (reader.curChapIndex == 1 && guard++ < 20) tap(reader, 0.9f)
        waitFor("chapter 2") { reader.curPage != null && reader.curChapIndex == 2 }
        if (reader.curChapPageCount > 1) tap(reader, 0.9f)
        val chapter = reader.curChapIndex
        val page = reader.curChapPageIndex
        controller.close()
        val (again, reader2) = open()
        waitFor("the saved page") { reader2.curChapIndex == chapter && reader2.curChapPageIndex == page }
        again.close()
    }
}
