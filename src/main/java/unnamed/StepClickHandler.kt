package unnamed

import android.view.View
import android.webkit.WebView
import androidx.compose.runtime.MutableState

/** The welfare WebView's back button: one page back while the page has history. */
class StepClickHandler(private val webView: WebView, private val canGoBackState: MutableState<Any?>) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (webView.canGoBack()) webView.goBack()
        canGoBackState.value = webView.canGoBack()
    }
}
