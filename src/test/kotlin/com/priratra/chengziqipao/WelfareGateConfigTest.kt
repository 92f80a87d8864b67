/*
 * Checks two things. A WelfareGateConfig comes back from saveWelfareGateConfig and
 * loadWelfareGateConfig equal to what was saved. Launching MainActivity fetches the gate config
 * and caches it, so loadWelfareGateConfig returns the server's values. The second test polls the
 * welfare_webview_config preferences until the cached_tab4Adtimes key appears, and takes that as
 * the sign that the fetch is done.
 */
package com.priratra.chengziqipao

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.AppContextHolder
import unnamed.loadWelfareGateConfig
import unnamed.saveWelfareGateConfig

/** The welfare gate config: fetched by MainActivity, saved as welfare_webview_config, read back. */
@RunWith(RobolectricTestRunner::class)
class WelfareGateConfigTest {
    init {
        // JUnit builds a new instance for each test method, so this runs before either test.
        StubServerProcess.ensureStarted()
    }

    /** Without MyApplication, whose own config fetch writes to the same preferences. */
    @Test
    @Config(application = Application::class)
    fun savedGateConfigReadsBackTheSame() {
        AppContextHolder.context = ApplicationProvider.getApplicationContext()
        // Every field is set away from any default, so a field that is lost or mixed up on the
        // round trip fails the equals check.
        val config = WelfareGateConfig(
            requiredAdTimes = 3, watchCount = 1, title = "t", desc = "d", btnText = "b",
            autoOpen = true, permanentOpen = false, urls = listOf("https://a.example/1", "https://a.example/2"),
            tabVisibility = "1101", mainTabIndex = 2,
        )
        saveWelfareGateConfig(config)
        assertEquals(config, loadWelfareGateConfig())
    }

    @Test
    fun gateTakesItsCountFromTheServer() {
        val sp = AppContextHolder.context.getSharedPreferences("welfare_webview_config", Context.MODE_PRIVATE)
        ActivityScenario.launch(MainActivity::class.java).use {
            val deadline = System.currentTimeMillis() + 30_000
            // Idles the main looper so posted callbacks run, and sleeps so the fetch can go on. At
            // 30 seconds the loop simply stops, and the assertions below then report the missing
            // values.
            while (!sp.contains("cached_tab4Adtimes") && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(100)
            }
        }
        val config = loadWelfareGateConfig()
        assertEquals(2, config.requiredAdTimes)
        assertEquals(true, config.autoOpen)
        assertEquals("解锁福利页", config.title)
        assertEquals(listOf("https://config.example/welfare/index.html"), config.urls)
    }
}
