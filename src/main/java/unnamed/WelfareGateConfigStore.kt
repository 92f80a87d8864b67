/*
 * Maps the welfare gate config to and from two private preference files: the gate fields go in
 * welfare_webview_config and the main tab index in welfare_config_cache. The defaults are applied
 * on read.
 */
package unnamed

import com.priratra.chengziqipao.WelfareGateConfig

// The welfare gate config in the preferences: read back under the names that WelfareConfigSaver
// (server fetch) and the gate's ad count (DeferredStateUpdate) write in welfare_webview_config.

/** Reads the cached gate config; without a context or a cached value, the saver's defaults. */
fun loadWelfareGateConfig(): WelfareGateConfig {
    val context = AppContextHolder.context
    // With no context, sp is null, so every field takes its default.
    val sp = context?.getSharedPreferences("welfare_webview_config", 0)
    // Blank or missing URLs are dropped and the rest close up: with url_1 blank and url_2 set, the
    // list holds only url_2.
    val urls = listOf("cached_welfare_url_1", "cached_welfare_url_2", "cached_welfare_url_3")
        .mapNotNull { key -> sp?.getString(key, null)?.takeIf { it.isNotBlank() } }
    return WelfareGateConfig(
        requiredAdTimes = sp?.getInt("cached_tab4Adtimes", 0) ?: 0,
        watchCount = sp?.getInt("cached_welfare_gate_watch_count", 0) ?: 0,
        title = sp?.getString("cached_tab4Adtitle", null) ?: "解锁福利页",
        desc = sp?.getString("cached_tab4Adtxt", null) ?: "观看激励视频后即可进入福利页",
        btnText = sp?.getString("cached_tab4AdBtn", null) ?: "立即领取",
        autoOpen = sp?.getBoolean("cached_tab4Adopen", false) ?: false,
        permanentOpen = sp?.getBoolean("cached_unlock_permanent_open", false) ?: false,
        urls = urls,
        tabVisibility = sp?.getString("cached_tab_visibility", null) ?: "1111",
        mainTabIndex = context?.getSharedPreferences("welfare_config_cache", 0)?.getInt("maintab", 0) ?: 0,
    )
}

/** Writes the gate config back under the same names; without a context nothing is written. */
fun saveWelfareGateConfig(config: WelfareGateConfig) {
    val context = AppContextHolder.context ?: return
    // The first URL is written both under cached_welfare_url, which the loader does not read, and
    // under url_1. A missing URL is put as null, which removes its key, so saving [A] after the
    // load above leaves only url_1 = A.
    context.getSharedPreferences("welfare_webview_config", 0).edit()
        .putInt("cached_tab4Adtimes", config.requiredAdTimes)
        .putInt("cached_welfare_gate_watch_count", config.watchCount)
        .putString("cached_tab4Adtitle", config.title)
        .putString("cached_tab4Adtxt", config.desc)
        .putString("cached_tab4AdBtn", config.btnText)
        .putBoolean("cached_tab4Adopen", config.autoOpen)
        .putBoolean("cached_unlock_permanent_open", config.permanentOpen)
        .putString("cached_welfare_url", config.urls.getOrNull(0))
        .putString("cached_welfare_url_1", config.urls.getOrNull(0))
        .putString("cached_welfare_url_2", config.urls.getOrNull(1))
        .putString("cached_welfare_url_3", config.urls.getOrNull(2))
        .putString("cached_tab_visibility", config.tabVisibility)
        .apply()
    // The two files are applied by separate edits, so together they are not one atomic write.
    context.getSharedPreferences("welfare_config_cache", 0).edit()
        .putInt("maintab", config.mainTabIndex)
        .apply()
}
