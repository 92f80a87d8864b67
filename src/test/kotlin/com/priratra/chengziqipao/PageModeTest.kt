/*
 * Opens the text book's reader from the start screen and picks a page mode in the settings panel
 * that a middle tap opens. It then sends raw MotionEvents to the ReaderView to check how its
 * PageContainer moves pages. readerIn returns both views, and the tests read the container's
 * animator, page translations and curl shape to confirm that the mode took effect.
 */
package com.priratra.chengziqipao

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.PageContainer
import unnamed.ReaderView
import unnamed.SlidePageTransformer
import unnamed.SwipeScroller
import java.time.Duration

/** The reader's page modes from the program's start: the mode chosen in the settings panel turns the pages. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PageModeTest : FromStartTest() {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The reading book's reader with the page mode [label] tapped in its settings panel. */
    private fun readerIn(label: String): Pair<ReaderView, PageContainer> {
        openTextBookDetail()
        compose.onAllNodesWithText("开始阅读").onFirst().performClick()
        var reader: ReaderView? = null
        compose.waitUntil(20_000) {
            idle()
            reader = ReaderTest.find(compose.activity.window.decorView, ReaderView::class.java)
            reader?.curPage != null
        }
        val r = reader!!
        // A middle tap opens the settings panel. The mode's TextView is found by its label among
        // the clickable views and clicked, and a second middle tap closes the panel again.
        ReaderTest.tap(r, 0.5f)
        compose.waitForIdle()
        ReaderTest.find(r.rootView, TextView::class.java) { it.text == label && it.hasOnClickListeners() }!!.performClick()
        ReaderTest.tap(r, 0.5f)
        compose.waitForIdle()
        // Both tests need at least two pages in the chapter; otherwise, turning forward would
        // leave the chapter and the page index checks would not hold.
        assertTrue("pages ${r.curChapPageCount}", r.curChapPageCount > 1)
        return r to ReaderTest.find(r, PageContainer::class.java)!!
    }

    private fun touch(view: View, action: Int, xFraction: Float, yFraction: Float) {
        // Coordinates are fractions of the view's size: for example, 0.9 on a 1080 px wide view
        // gives x 972. Down time and event time are both 0, and no meta state is set.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, view.width * xFraction, view.height * yFraction, 0))
    }

    @Test
    fun slideTurnsOnByADragAndARightTapAndBackByALeftTap() {
        val (reader, pages) = readerIn("平移")
        assertTrue(pages.animator is SlidePageTransformer)
        // A right-to-left drag from 90% to 40% of the width, released past the middle, is expected
        // to turn one page forward.
        touch(reader, MotionEvent.ACTION_DOWN, 0.9f, 0.5f)
        touch(reader, MotionEvent.ACTION_MOVE, 0.6f, 0.5f)
        touch(reader, MotionEvent.ACTION_UP, 0.4f, 0.5f)
        assertEquals(1, reader.curChapPageIndex)
        ReaderTest.tap(reader, 0.1f)
        assertEquals(0, reader.curChapPageIndex)
        ReaderTest.tap(reader, 0.9f)
        assertEquals(1, reader.curChapPageIndex)
        // At rest the previous page waits off screen to the left, the current one lies in place.
        assertEquals(-pages.width.toFloat(), pages.prevPage.translationX)
        assertEquals(0f, pages.curPage.translationX)
    }

    @Test
    fun simulationDragsTheCornerOverToTheNextPage() {
        val (reader, pages) = readerIn("仿真")
        val curl = pages.animator as SwipeScroller
        // The drag starts near the bottom-right corner, at 95% across and 95% down, and moves up
        // and to the left.
        touch(reader, MotionEvent.ACTION_DOWN, 0.95f, 0.95f)
        touch(reader, MotionEvent.ACTION_MOVE, 0.7f, 0.85f)
        touch(reader, MotionEvent.ACTION_MOVE, 0.5f, 0.8f)
        // The page follows the lifted corner; the curl's shape is computed from it.
        assertEquals(reader.width * 0.5f, curl.state.position.x, 1f)
        assertEquals(curl.state.position.x - reader.width, pages.curPage.translationX, 1f)
        assertEquals(curl.state.position, pages.shape.mid)
        assertTrue(!pages.shape.pathF.isEmpty)
        touch(reader, MotionEvent.ACTION_UP, 0.4f, 0.8f)
        // Steps the looper clock in 50 ms slices so the release animation can run to its end. The
        // curl's isRunning turning false marks the turn as settled.
        compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); !curl.isRunning }
        assertEquals(1, reader.curChapPageIndex)
        assertEquals(0f, pages.curPage.translationX)
    }
}
