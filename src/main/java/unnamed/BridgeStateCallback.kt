/*
 * Each call overwrites the shared state with the bridge's value as given, null included, so
 * composables reading it recompose with the latest report.
 */
package unnamed

import androidx.compose.runtime.MutableState

/**
 * The welfare WebView's bridge callback (16: reused preloaded WebView, 17: new WebView): what the
 * page reports through FangTangBridge lands in the WebView's progress state.
 */
class BridgeStateCallback(private val kind: Int, private val state: MutableState<Any?>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value
    }
}
