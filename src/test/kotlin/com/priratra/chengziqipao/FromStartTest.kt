/*
 * Base for the UI tests: it starts the server once per class, and for each test instance it resets
 * the process-wide root screen to LoadingState, primes image decoding and launches MainActivity
 * through the compose rule. Its helpers all poll. Each pass idles Robolectric's main looper,
 * because the test thread is that looper and posted work only runs when it is idled. On a timeout
 * they print the unmerged semantics tree and rethrow.
 */
package com.priratra.chengziqipao

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.printToString
import org.junit.BeforeClass
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import java.io.File
import unnamed.AppScreens
import unnamed.LoadingState

/**
 * A test class that starts the program as it starts: the replacement server up before
 * MyApplication starts, and each test's MainActivity on the main screen (the root screen is
 * process-wide).
 */
abstract class FromStartTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServerProcess.ensureStarted()
        }
    }

    /**
     * The init block runs when JUnit creates the instance, before the rule launches the activity,
     * so the activity starts from LoadingState with decoding already set up.
     */
    init {
        AppScreens.screen.value = LoadingState
        decodeOnce()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /** The home's text book 青石镇的灯, tapped: waits for its detail's read button. */
    fun openTextBookDetail() {
        compose.waitForText("青石镇的灯")
        // onFirst is used because the title can show in more than one place on the home.
        compose.onAllNodesWithText("青石镇的灯").onFirst().performClick()
        compose.waitForText("开始阅读")
    }

    /**
     * Scrolls the home's list (the vertical lazy list; the banner pager is horizontal) to a node with [text],
     * and with [tap] taps it in the same try: sections still arriving can move the row out of the list's
     * composed items between the scroll and the tap.
     */
    fun scrollHomeTo(text: String, tap: Boolean = false) {
        // Requiring a vertical axis range leaves out the horizontal banner pager, which also
        // offers scroll-to-index.
        val list = hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)
        try {
            compose.waitUntil(20_000) {
                shadowOf(Looper.getMainLooper()).idle()
                // runCatching turns a missing node or a failed scroll into false, so waitUntil
                // retries instead of failing at once.
                runCatching {
                    compose.onAllNodes(list).onFirst().performScrollToNode(hasText(text))
                    if (tap) compose.onAllNodes(hasText(text) and hasClickAction()).onFirst().performClick()
                }.isSuccess
            }
        } catch (e: Throwable) {
            // Int.MAX_VALUE prints the tree at full depth.
            println(compose.onRoot(useUnmergedTree = true).printToString(Int.MAX_VALUE))
            throw e
        }
    }
}

/**
 * Robolectric's native graphics sets its JNI class references up on first use, and image decodes
 * of files starting together on Coil's threads race there (the JVM aborts: "Class not found:
 * java/nio/FloatBuffer"): one decode of a file on the main thread first. (The legacy graphics
 * shadows have no ImageDecoder; nothing to set up there.)
 */
fun decodeOnce() {
    // A 1x1 ARGB bitmap compressed as PNG into a temp file gives a real file to decode.
    val png = File.createTempFile("decode-once", ".png")
    png.outputStream().use { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    // The decode's result or failure is ignored; only the setup that the first decode triggers
    // matters.
    runCatching { ImageDecoder.decodeBitmap(ImageDecoder.createSource(png)) }
    png.delete()
}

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
