/*
 * Starts MainActivity against StubServerProcess, configured through its /__stub endpoints. It then
 * checks the settings tab's rows, the behaviour report that the settings view sends, and each text
 * page opened from the tab. Each class resets the server and sets refuseLogin in @BeforeClass,
 * before the compose rule starts the activity, because the login happens at start and its outcome
 * decides the id row. The refused-login class sets refuseLogin back to false afterwards.
 */
package com.priratra.chengziqipao

import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import com.priratra.chengziqipao.api.manager.TokenManager
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the program's start: the settings show the version and the logged-in user's id;
 * about, user agreement and privacy policy each open their text page with their asset's text,
 * whose back button closes it. A refused login leaves the id row saying so.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServerProcess.ensureStarted()
            StubServerProcess.call("POST", "/__stub/reset")
            // Sets refuseLogin to false explicitly after the reset, so that a refusal left by
            // another class cannot carry over.
            StubServerProcess.call("POST", "/__stub/config?refuseLogin=false")
        }
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun asset(name: String): String = compose.activity.assets.open(name).use { String(it.readBytes()) }

    /** The bodies of the behaviour reports the server has stored. */
    private fun reports(): List<String> {
        // The server returns a JSON array of recorded requests. Only those sent to the behaviour
        // path are kept, each reduced to its body, which is an empty string when the body is
        // missing.
        val all = JSONArray(StubServerProcess.call("GET", "/__stub/reports"))
        return (0 until all.length()).map { all.getJSONObject(it) }
            .filter { it.getString("path") == "/api/novel/behavior/add" }
            .map { it.optString("body") }
    }

    private fun openSettings() {
        compose.onNode(hasText("设置") and isSelectable()).performClick()
        compose.waitForIdle()
    }

    @Test
    fun settingsShowVersionAndUserIdAndOpenEachText() {
        val tokens = TokenManager.getInstance(compose.activity)
        // The user id appears once the start-up login has stored it in TokenManager; the settings
        // row is checked only after that.
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); tokens.userId != null }
        openSettings()
        compose.onNode(hasText("用户ID：" + tokens.userId)).assertExists()
        compose.onNode(hasText("1.0")).assertExists()
        // The page view of the settings reaches the server as a behaviour report.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); reports().any { it.contains("novelSettings") } }
        for ((title, file) in listOf("关于我们" to "us.txt", "用户协议" to "user_agreement.txt", "隐私政策" to "privacy_policy.txt")) {
            compose.onNode(hasText(title)).performClick()
            // Robolectric records the started intent instead of launching it, so the page is built
            // by hand from that intent and set up so that its views can be read.
            val intent = shadowOf(compose.activity).nextStartedActivity
            assertEquals(TextDetailActivity::class.java.name, intent.component?.className)
            val page = Robolectric.buildActivity(TextDetailActivity::class.java, intent).setup().get()
            assertEquals(title, page.findViewById<TextView>(R.id.tv_title)!!.text.toString())
            assertEquals(asset(file), page.findViewById<TextView>(R.id.tv_content)!!.text.toString())
            // The back button is expected to finish the page.
            page.findViewById<android.view.View>(R.id.btn_back)!!.performClick()
            assertTrue(page.isFinishing)
        }
    }
}

/** The fault path the id row rests on: the server refuses the login at start, so no id is kept and the row says so. */
@RunWith(RobolectricTestRunner::class)
class SettingsRefusedLoginTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServerProcess.ensureStarted()
            StubServerProcess.call("POST", "/__stub/reset")
            StubServerProcess.call("POST", "/__stub/config?refuseLogin=true")
        }

        @AfterClass
        @JvmStatic
        fun allowLogin() {
            // Runs after this class so that later test classes get a working login.
            StubServerProcess.call("POST", "/__stub/config?refuseLogin=false")
        }
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun refusedLoginShowsNoUserId() {
        // Long enough for the refused login to have come back.
        val until = System.currentTimeMillis() + 3000
        compose.waitUntil(5_000) { System.currentTimeMillis() > until }
        assertEquals(null, TokenManager.getInstance(compose.activity).userId)
        compose.onNode(hasText("设置") and isSelectable()).performClick()
        compose.waitForIdle()
        compose.onNode(hasText("用户ID：未登录")).assertExists()
    }
}
