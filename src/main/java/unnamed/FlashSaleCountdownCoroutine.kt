/*
 * Flash sale helpers: one rereads the cached pack config each second, the other ticks a countdown.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun pollFlashSaleConfig(remaining: MutableState<String?>, config: MutableState<FlashPackConfig?>) {
    while (true) {
        delay(1000L)
        val ctx = AppContextHolder.context
        val raw = ctx?.getSharedPreferences("welfare_config_cache", Context.MODE_PRIVATE)?.getString("flash_pack_config", null)
        val cleaned = raw?.takeIf { !it.isBlank() }
        // Blank text counts as null, so only a real change reparses the config.
        if (cleaned != remaining.value) {
            remaining.value = cleaned
            config.value = WelfareConfigParser.parse(cleaned)
        }
    }
}

/**
 * Ticks once per call, and not at all at zero or below; reaching zero clears active.
 */
suspend fun countDownFlashSale(remaining: MutableState<Int>, active: MutableState<Boolean?>) {
    if (remaining.value <= 0) return
    delay(1000L)
    remaining.value = remaining.value - 1
    if (remaining.value == 0) active.value = false
}
