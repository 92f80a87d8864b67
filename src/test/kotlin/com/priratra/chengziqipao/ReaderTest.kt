/*
 * Puts a welfare book on the shelf by writing it straight into LibraryStore and recreating the
 * activity, then opens it from the shelf tab. It drives the ReaderView with synthetic taps to
 * check chapter turns, the banner under the pages, listening, the chapter list, font size and
 * reopening. The companion's find, pageText and tap are shared with the other reader tests. Most
 * waits drain the main looper inside compose.waitUntil, because chapter loads arrive
 * asynchronously.
 */
package com.priratra.chengziqipao

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.anythink.banner.api.ATBannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.ComposeInitializer
import unnamed.LibraryStore
import unnamed.VoiceConfig
import unnamed.ReaderView
import java.time.Duration

/**
 * The crawler reader from the program's start: a welfare book on the shelf (as the welfare page
 * leaves it) opens in the page reader on the reading site's HTML.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderTest : FromStartTest() {
    companion object {
        /**
         * The reading site's book URL; its hashCode serves as the shelved book's id.
         */
        const val BOOK = "https://www.tushumi.cc/info-1001.html"

        /**
         * Depth-first search from root that returns the first view of the given type that passes
         * test. A parent is checked before its children, and children are checked in index order,
         * so with nested matches the outermost one wins. Returns null if nothing matches.
         */
        fun <T : View> find(root: View, type: Class<T>, test: (T) -> Boolean = { true }): T? {
            if (type.isInstance(root) && test(type.cast(root)!!)) return type.cast(root)
            if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type, test)?.let { return it }
            return null
        }

        /**
         * Joins the character of every segment of every line on the current page, with no
         * separator between lines. Returns an empty string when no page is laid out.
         */
        fun pageText(reader: ReaderView): String =
            reader.curPage?.lines?.joinToString("") { l -> l.segments.joinToString("") { it.character.toString() } } ?: ""

        /** A tap at [xFraction] of the page's width: right edge forward, left edge back, middle the settings. */
        fun tap(view: View, xFraction: Float) {
            // Down at time 0 and up at 10 ms at the same point, halfway down the view; for
            // example, 0.9 on a 1080 px view taps at x 972.
            val x = view.width * xFraction
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, view.height / 2f, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, view.height / 2f, 0))
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The shelf tab's welfare book, tapped; waits for the reader's first page. */
    private fun openFromShelf(): ReaderView {
        compose.onNode(hasText("书架") and isSelectable()).performClick()
        compose.waitUntil(20_000) { idle(); compose.onAllNodesWithText("青石镇的灯").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("青石镇的灯").onFirst().performClick()
        var reader: ReaderView? = null
        compose.waitUntil(20_000) {
            idle()
            reader = find(compose.activity.window.decorView, ReaderView::class.java)
            reader?.curPage != null
        }
        return reader!!
    }

    /**
     * Taps the right edge until the reader leaves chapter 1, at most 20 times, then waits for
     * chapter 2's page to be laid out.
     */
    private fun turnIntoChapter2(reader: ReaderView) {
        var guard = 0
        while (reader.curChapIndex == 1 && guard++ < 20) { tap(reader, 0.9f); compose.waitForIdle() }
        compose.waitUntil(20_000) { idle(); reader.curPage != null && reader.curChapIndex == 2 }
    }

    private fun back() {
        compose.activity.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
    }

    private fun restart() {
        compose.activityRule.scenario.recreate()
        compose.waitForIdle()
    }

    /** The shelf is read when the activity starts: the book goes on it, then the activity starts again. */
    private fun shelveWelfareBook() {
        // Saves a shelf list that holds only this welfare book, with type reading, so
        // openFromShelf finds its title after the restart.
        LibraryStore().save(listOf(BookSummary(id = BOOK.hashCode(), title = "青石镇的灯", sourceUrl = BOOK, type = "reading", source = "welfare")))
        restart()
    }

    @Test
    fun opensAtTheFirstChapterAndTurnsIntoTheNextAndBack() {
        shelveWelfareBook()
        val reader = openFromShelf()
        assertTrue(pageText(reader), pageText(reader).startsWith("第一章 守灯人"))
        assertTrue(pageText(reader), pageText(reader).contains("天刚亮"))
        // The banner at its trigger point, under the pages: a loaded one shows 500 ms after the refresh.
        val banner = BannerAdManager::Companion.get().getInstance()
        // Advances the looper clock in 100 ms steps so that the delayed show can happen. The
        // manager's banner view is then expected inside this activity's view tree.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); banner.bannerAdView?.visibility == View.VISIBLE }
        assertTrue(find(compose.activity.window.decorView, ATBannerView::class.java) { it === banner.bannerAdView } != null)
        turnIntoChapter2(reader)
        assertTrue(pageText(reader), pageText(reader).startsWith("第二章 一封信"))
        // The left edge goes back to chapter 1's last page.
        tap(reader, 0.1f)
        compose.waitUntil(20_000) { idle(); reader.curPage != null && reader.curChapIndex == 1 }
        // Going back from chapter 2's first page should land on chapter 1's last page: with a page
        // count of 5, the index should be 4.
        assertEquals(reader.curChapPageCount - 1, reader.curChapPageIndex)
    }

    @Test
    fun listenReadsTheShownChapterAloud() {
        shelveWelfareBook()
        val reader = openFromShelf()
        turnIntoChapter2(reader)
        tap(reader, 0.5f)
        compose.waitForIdle()
        find(reader.rootView, TextView::class.java) { it.text == "听书" }!!.performClick()
        // Playback is stopped in finally, so it is stopped even when the wait or the assert fails,
        // before the next test runs.
        try {
            compose.waitUntil(20_000) { idle(); VoiceConfig.state.fullText.contains("信是省城一家出版社寄来的") }
            assertEquals("第二章 一封信", (VoiceConfig.state.items[VoiceConfig.state.index] as Episode).title)
        } finally {
            ComposeInitializer.stop()
        }
    }

    @Test
    fun theChapterListJumpsToAChapter() {
        shelveWelfareBook()
        val reader = openFromShelf()
        tap(reader, 0.5f)
        compose.waitForIdle()
        find(reader.rootView, TextView::class.java) { it.text == "目录" && it.hasOnClickListeners() }!!.performClick()
        val list = find(reader.rootView, ListView::class.java)!!
        compose.waitUntil(20_000) { idle(); list.count >= 3 }
        // Position 2 with id 2 is the third row. Chapter indices here count from 1, so the reader
        // should land on chapter index 3.
        list.performItemClick(null, 2, 2L)
        compose.waitUntil(20_000) { idle(); reader.curPage != null && reader.curChapIndex == 3 }
        assertTrue(pageText(reader), pageText(reader).startsWith("第三章 灯还亮着"))
    }

    @Test
    fun fontSizeRepagesAndSurvivesARestart() {
        shelveWelfareBook()
        val reader = openFromShelf()
        val pagesBefore = reader.curChapPageCount
        val sizeBefore = reader.contentTextSize
        tap(reader, 0.5f)
        compose.waitForIdle()
        val plus = find(reader.rootView, TextView::class.java) { it.text == "A+" }!!
        // Six presses of A+ enlarge the text. Larger text fits less on a page, so the same chapter
        // is expected to need more pages.
        repeat(6) { plus.performClick() }
        compose.waitForIdle()
        val sizeAfter = reader.contentTextSize
        assertTrue(sizeAfter > sizeBefore)
        assertTrue("pages $pagesBefore -> ${reader.curChapPageCount}", reader.curChapPageCount > pagesBefore)
        back()
        restart()
        // The size read from the reader reopened after a back press and a recreate must match
        // within 0.01, so the size survives the activity being rebuilt.
        assertEquals(sizeAfter, openFromShelf().contentTextSize, 0.01f)
    }

    @Test
    fun reopeningLandsOnThePageLeft() {
        shelveWelfareBook()
        val reader = openFromShelf()
        turnIntoChapter2(reader)
        // Turns one more page when the chapter has one, so the reopened position is not just the
        // chapter's first page.
        if (reader.curChapPageCount > 1) { tap(reader, 0.9f); compose.waitForIdle() }
        val chapter = reader.curChapIndex
        val page = reader.curChapPageIndex
        back()
        restart()
        val again = openFromShelf()
        // The wait itself is the assertion: it fails on timeout unless the reopened reader reaches
        // the same chapter and page index.
        compose.waitUntil(20_000) { idle(); again.curChapIndex == chapter && again.curChapPageIndex == page }
    }
}

/** From the program's start: a reading book's detail opens the chapter reader on the API's text. */
@RunWith(RobolectricTestRunner::class)
class ReaderFromStartTest : FromStartTest() {
    @Test
    fun readingBookOpensAtItsFirstChapterAndTurnsToTheNext() {
        openTextBookDetail()
        // Clicks the first match, because the label may appear on more than one node.
        compose.onAllNodesWithText("开始阅读").onFirst().performClick()
        var reader: ReaderView? = null
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            reader = ReaderTest.find(compose.activity.window.decorView, ReaderView::class.java)
            reader?.curPage != null
        }
        val r = reader!!
        assertTrue(ReaderTest.pageText(r), ReaderTest.pageText(r).contains("天刚亮，青石镇的石板路"))
        // Its first chapter is loaded for the reader, not read aloud.
        assertFalse(VoiceConfig.state.isPlaying)
        // Right-edge taps turn past chapter 1's last page into chapter 2 (the chapter API's text).
        var guard = 0
        while (r.curChapIndex == 1 && guard++ < 20) { ReaderTest.tap(r, 0.9f); compose.waitForIdle() }
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); r.curChapIndex == 2 && r.curPage != null }
        assertTrue(ReaderTest.pageText(r), ReaderTest.pageText(r).contains("信是省城一家出版社寄来的"))
        // Back leaves the reader for the detail, which now reads on from there.
        compose.activity.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        // Fails on timeout unless the detail now shows 继续阅读.
        compose.waitForText("继续阅读")
    }
}
