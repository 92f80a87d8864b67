/*
 * Builds, for the Context it is given, a full-size FrameLayout holding a WebView with two small
 * round buttons over it: back at the top start corner and close at the top end. A supplied
 * preloaded WebView is detached from its old parent, given new JavaScript interfaces and a new
 * WelfareWebViewClient, and reloaded after a short delay. Otherwise a new WebView is configured
 * and loads the start URL. The MutableState fields are shared with the client.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.compose.runtime.MutableState;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class WelfareWebViewFactory implements Function1 {

    /**
     * May be null; in that case invoke creates a new WebView instead of reusing one.
     */
    public final WebView webView;
    public final String initialUrl;
    public final Map extraHeaders;
    public final Function3 bridgeHandler;
    public final Context context;
    public final MutableState progressState;
    public final MutableState urlState;
    public final Set allowedUrls;
    public final Function0 onClose;
    public final MutableState errorState;
    public final MutableState canGoBackState;
    public final MutableState webViewState;
    public final String baseUrl;

    public WelfareWebViewFactory(WebView webView, String initialUrl, Map extraHeaders, Function3 bridgeHandler, Context context, MutableState progressState, MutableState urlState, Set allowedUrls, Function0 onClose, MutableState errorState, MutableState canGoBackState, MutableState webViewState, String baseUrl) {
        this.webView = webView;
        this.initialUrl = initialUrl;
        this.extraHeaders = extraHeaders;
        this.bridgeHandler = bridgeHandler;
        this.context = context;
        this.progressState = progressState;
        this.urlState = urlState;
        this.allowedUrls = allowedUrls;
        this.onClose = onClose;
        this.errorState = errorState;
        this.canGoBackState = canGoBackState;
        this.webViewState = webViewState;
        this.baseUrl = baseUrl;
    }

    @Override
    public final Object invoke(Object obj) {
        WebView wv;
        WelfareWebViewClient welfareWebViewClient;
        WebSettings webViewSettings;
        String url;
        Context factoryContext = (Context) obj;
        FrameLayout container = new FrameLayout(factoryContext);
        // -1 for both sizes is MATCH_PARENT, so the container fills whatever space it is given.
        container.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        WebView preloaded = this.webView;
        String str2 = this.initialUrl;
        if (preloaded != null) {
            ViewParent parent = preloaded.getParent();
            ViewGroup parentGroup = parent instanceof ViewGroup pgParam ? pgParam : null;
            if (parentGroup != null) {
                // A View can have only one parent, so without this removal the addView call below
                // would throw IllegalStateException for a WebView still attached elsewhere.
                parentGroup.removeView(preloaded);
            }
            BridgeStateCallback callbackAdapter = new BridgeStateCallback(16, this.progressState);
            JsCallToDartParams jsCallToDartParams = new JsCallToDartParams(preloaded, callbackAdapter, this.bridgeHandler);
            // Interfaces added with addJavascriptInterface reach page scripts only after the next
            // page load, which is why this branch ends with a reload.
            preloaded.addJavascriptInterface(jsCallToDartParams, "FangTangBridge");
            StaticBridgeHandler param = new StaticBridgeHandler(preloaded, this.context);
            preloaded.addJavascriptInterface(param, "StaticBridge");
            wv = preloaded;
            // Built with the same arguments as in the new-WebView branch except the final one,
            // which is 0 here and 1 there.
            welfareWebViewClient = new WelfareWebViewClient(this.urlState, factoryContext, this.allowedUrls, this.context, this.onClose, this.errorState, this.canGoBackState, this.extraHeaders, this.webViewState, this.progressState, this.baseUrl, 0);
            wv.setWebViewClient(welfareWebViewClient);
            url = wv.getUrl();
            // When getUrl returns null, urlState falls back to initialUrl.
            this.urlState.setValue(url != null ? url : str2);
            Log.i("WelfarePreloader", "复用预加载 WebView, 当前页面: " + wv.getUrl());
        } else {
            wv = new WebView(factoryContext);
            wv.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            webViewSettings = wv.getSettings();
            // Scripts must run for the two JavaScript interfaces added below to be called at all.
            webViewSettings.setJavaScriptEnabled(true);
            webViewSettings.setDomStorageEnabled(true);
            // With the wide viewport, pages are laid out at the width their viewport meta tag asks
            // for, then zoomed out to fit.
            webViewSettings.setLoadWithOverviewMode(true);
            webViewSettings.setUseWideViewPort(true);
            webViewSettings.setSupportZoom(false);
            webViewSettings.setBuiltInZoomControls(false);
            webViewSettings.setDisplayZoomControls(false);
            // Together with clearCache below, every load goes to the network rather than the cache.
            webViewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webViewSettings.setDatabaseEnabled(true);
            // Secure pages may not load scripts, frames or other content over plain HTTP.
            webViewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            // Passing true also removes the disk cache files, not only the in-memory cache.
            wv.clearCache(true);
            wv.clearHistory();
            BridgeStateCallback callbackAdapter = new BridgeStateCallback(17, this.progressState);
            JsCallToDartParams jsCallToDartParams = new JsCallToDartParams(wv, callbackAdapter, this.bridgeHandler);
            wv.addJavascriptInterface(jsCallToDartParams, "FangTangBridge");
            StaticBridgeHandler param = new StaticBridgeHandler(wv, this.context);
            wv.addJavascriptInterface(param, "StaticBridge");
            wv.setWebViewClient(new WelfareWebViewClient(this.urlState, factoryContext, this.allowedUrls, this.context, this.onClose, this.errorState, this.canGoBackState, this.extraHeaders, this.webViewState, this.progressState, this.baseUrl, 1));
        }
        ImageView startBackBtn = new ImageView(factoryContext);
        // Each button is a square of 28 passed through dpToPx, with margins of 8 and padding of 5
        // passed the same way.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(PlatformAndroidKt.dpToPx(factoryContext, 28), PlatformAndroidKt.dpToPx(factoryContext, 28));
        // Gravity.TOP | Gravity.START
        lp.gravity = 8388659;
        lp.topMargin = PlatformAndroidKt.dpToPx(factoryContext, 8);
        lp.setMarginStart(PlatformAndroidKt.dpToPx(factoryContext, 8));
        startBackBtn.setLayoutParams(lp);
        startBackBtn.setImageDrawable(factoryContext.getDrawable(android.R.drawable.ic_media_previous));
        // ARGB: white at alpha 0xAA, about two thirds opaque, tinting the platform icon.
        startBackBtn.setColorFilter(Color.parseColor("#AAFFFFFF"));
        startBackBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The translucent background is a circle.
        gradientDrawable.setShape(GradientDrawable.OVAL);
        // Black at alpha 0x44, about a quarter opaque, behind the icon.
        gradientDrawable.setColor(Color.parseColor("#44000000"));
        startBackBtn.setBackground(gradientDrawable);
        startBackBtn.setPadding(PlatformAndroidKt.dpToPx(factoryContext, 5), PlatformAndroidKt.dpToPx(factoryContext, 5), PlatformAndroidKt.dpToPx(factoryContext, 5), PlatformAndroidKt.dpToPx(factoryContext, 5));
        // The back handler gets the WebView and canGoBackState to act on.
        startBackBtn.setOnClickListener(new StepClickHandler(wv, this.canGoBackState));
        // FrameLayout draws later children on top, so the WebView must be added first for both
        // buttons to stay visible over the page.
        container.addView(wv);
        container.addView(startBackBtn);
        ImageView closeBtn = new ImageView(factoryContext);
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(PlatformAndroidKt.dpToPx(factoryContext, 28), PlatformAndroidKt.dpToPx(factoryContext, 28));
        // Gravity.TOP | Gravity.END
        lp2.gravity = 8388661;
        lp2.topMargin = PlatformAndroidKt.dpToPx(factoryContext, 8);
        lp2.setMarginEnd(PlatformAndroidKt.dpToPx(factoryContext, 8));
        closeBtn.setLayoutParams(lp2);
        closeBtn.setImageDrawable(factoryContext.getDrawable(android.R.drawable.ic_menu_close_clear_cancel));
        closeBtn.setColorFilter(Color.parseColor("#AAFFFFFF"));
        closeBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        // Shape 1 is GradientDrawable.OVAL, the same circle as the back button.
        gradientDrawable2.setShape(1);
        gradientDrawable2.setColor(Color.parseColor("#44000000"));
        closeBtn.setBackground(gradientDrawable2);
        closeBtn.setPadding(PlatformAndroidKt.dpToPx(factoryContext, 5), PlatformAndroidKt.dpToPx(factoryContext, 5), PlatformAndroidKt.dpToPx(factoryContext, 5), PlatformAndroidKt.dpToPx(factoryContext, 5));
        closeBtn.setOnClickListener(new ActionClickListener(3, this.onClose));
        container.addView(closeBtn);
        // Publishes the WebView before loading starts, for both the reused WebView and the new
        // one.
        this.webViewState.setValue(wv);
        if (preloaded != null) {
            Log.i("WelfareWebView", "复用 WebView，重新加载页面以确保 JS Bridge 正确绑定");
            // The reused page is reloaded 100 ms later through the view's message queue, so the
            // newly added interfaces become visible to its scripts.
            wv.postDelayed(new ReloadRunnable(wv, 0), 100L);
        } else {
            // The URL is built by appendFreshParam from baseUrl and initialUrl, and extraHeaders
            // are sent with this request.
            wv.loadUrl(PlatformAndroidKt.appendFreshParam(this.baseUrl, this.initialUrl), this.extraHeaders);
        }
        // Returns the container rather than the WebView, so callers get the buttons along with it.
        return container;
    }
}
