/*
 * Starts MainActivity against StubServerProcess, checks the four bottom tabs with 书城 selected, and
 * then switches to 书架. Along the way it dumps the unmerged semantics tree to stdout and renders
 * the window's decor view into a PNG. The server start and decodeOnce run in init, before the
 * compose rule builds the activity, so the first screen already has a server to reach.
 */
package com.priratra.chengziqipao

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start: MyApplication and MainActivity as the manifest declares them, against the
 * replacement server. Also the README's start command: it prints the main screen's text and writes
 * target/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainScreenTest {
    init {
        StubServerProcess.ensureStarted()
        decodeOnce()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun mainScreenShowsItsBottomTabs() {
        compose.waitForIdle()
        for (tab in listOf("书城", "书架", "福利", "设置")) {
            compose.onNode(hasText(tab) and isSelectable()).assertExists()
        }
        compose.onNode(hasText("书城") and isSelectable()).assertIsSelected()
        // Int.MAX_VALUE as the depth prints the whole tree rather than a cut-off one.
        println(compose.onRoot(useUnmergedTree = true).printToString(Int.MAX_VALUE))
        val root = compose.activity.window.decorView
        val image = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(image))
        // The target directory must already exist relative to the working directory, or opening
        // the stream throws. PNG is lossless, so the quality of 100 has no effect.
        File("target/main-screen.png").outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        compose.onNode(hasText("书架") and isSelectable()).performClick()
        compose.onNode(hasText("书架") and isSelectable()).assertIsSelected()
    }
}
