/*
 * Walks the app from its first screen to a book's third chapter, then checks three things: the
 * unlock dialog names that chapter; an ad closed before its reward keeps AppScreens.screen on
 * AudioState and puts "未能解锁" in the dialog; a full ad moves the screen to LoadingState2 and
 * records the chapter in the stored history. Every tap is followed by waitFor, because dialogs and
 * screen changes arrive only after the looper and the compose clock have run.
 */
package com.priratra.chengziqipao

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.anythink.rewardvideo.api.ATRewardVideoAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppScreens
import unnamed.AudioState
import unnamed.LibraryStore
import unnamed.LoadingState2

/** A locked chapter, from the program's start against the replacement server: it opens only after the rewarded ad's reward. */
@RunWith(RobolectricTestRunner::class)
class UnlockTest : FromStartTest() {
    /**
     * fetchSemanticsNodes returns an empty list instead of failing, so this can be polled inside
     * waitFor while the text is still absent.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /**
     * Pumps the main looper and, through waitUntil, moves the compose clock on: the reward loop's
     * delays run in the scaffold's composition scope, which only that clock drives (a wait on
     * waitForIdle and the looper alone never lets its first delay end, so no ad is shown).
     */
    private fun waitFor(condition: () -> Boolean) =
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /**
     * Gives null when no dialog was shown or the latest one is closed, so a dismissed dialog never
     * satisfies a wait.
     */
    private fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun tapChapter3() {
        compose.onAllNodesWithText("第3章").onFirst().performClick()
        waitFor { dialog() != null }
    }

    @Test
    fun aLockedChapterOpensOnlyAfterTheRewardedAdsReward() {
        // Bookstore → the text book → its detail, down to the chapter rows.
        waitFor { shown("青石镇的灯") }
        compose.onAllNodesWithText("青石镇的灯").onFirst().performClick()
        waitFor { shown("开始阅读") }
        // Scrolls the last scrollable node in the tree until the chapter row is on screen, so
        // tapChapter3 has a node to click.
        compose.onAllNodes(hasScrollToNodeAction()).onLast().performScrollToNode(hasText("第3章"))

        // The third chapter is locked: the unlock dialog names it.
        tapChapter3()
        val desc = dialog()!!.requireViewById<TextView>(R.id.tv_read_unlock_desc).text.toString()
        assertTrue(desc, desc.contains("第3章") && desc.contains("灯还亮着"))

        // An ad closed before its reward leaves it locked.
        ATRewardVideoAd.closeNextEarly = true
        dialog()!!.requireViewById<View>(R.id.btn_watch_read_ad).performClick()
        // The same dialog stays up after the failed attempt, and the second click below relies on
        // it.
        waitFor { dialog()!!.requireViewById<TextView>(R.id.tv_read_unlock_desc).text.contains("未能解锁") }
        assertTrue(AppScreens.screen.value is AudioState)

        // A full ad opens the chapter in the reader.
        dialog()!!.requireViewById<View>(R.id.btn_watch_read_ad).performClick()
        waitFor { AppScreens.screen.value is LoadingState2 }
        // The first history entry carries the chapter's full title, which shows the reader opened
        // that chapter and not just some screen.
        assertEquals("第三章 灯还亮着", LibraryStore().load(LibraryStore.HISTORY_KEY).first().lastEpisodeTitle)
    }
}
