/*
 * Collects static helpers the Compose screens use to reach Android: the application context, API
 * bases from shared preferences, and paragraph splitting. It also covers the reader's view styling
 * and colour choices, plus two composables hosting the crawler reader and the welfare WebView. The
 * view helpers take untyped MutableState holders and cast their values at use. With the as? casts,
 * a state not yet holding a view makes the helper do nothing. The colour helpers share one
 * luminance test, so the hint, panel and chip colours all switch at the same threshold.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/** Android-side helpers the shared screens call. */
object PlatformAndroidKt {
    /** The application context set at start (MyApplication.onCreate). */
    @JvmStatic
    fun requireContext(): Context = AppContextHolder.context ?: error("AppContextHolder.context is not set")

    // home: the book APIs' bases, from the welfare config cache (keys NovelApi / AudioApi)
    @JvmStatic
    fun getNovelApiUrl(): String = apiBase("NovelApi", "https://novel-api.example")

    @JvmStatic
    fun getAudioApiUrl(): String = apiBase("AudioApi", "https://audio-api.example")

    /**
     * The stored value is trimmed and stripped of trailing slashes, so " x/y// " gives "x/y". A
     * missing, blank or slash-only value falls back to the default.
     */
    private fun apiBase(key: String, default: String): String =
        requireContext().getSharedPreferences("welfare_config_cache", Context.MODE_PRIVATE)
            .getString(key, null)?.trim()?.trimEnd('/')?.takeIf { it.isNotEmpty() } ?: default

    // Reader
    /** A chapter's text as its paragraphs: one per line, trimmed (the indent too), blank lines dropped. */
    @JvmStatic
    fun splitParagraphs(text: String): List<String> = text.lines().map { it.trim() }.filter { it.isNotEmpty() }

    // reader: view helpers of the reader screen (ReaderScreenFactory; ReaderViewBuilder names them ReaderViewUtils.*)
    /** dp to px at the given density, rounded. */
    @JvmStatic
    fun scaleDp(density: Float, dp: Int): Int = (dp * density + 0.5f).toInt()

    /** The colour int a colour state holds. */
    @JvmStatic
    fun colorOf(state: MutableState<*>): Int = (state.value as Number).toInt()

    /** Page mode, page colour, text size (sp) and line spacing (dp) from their states onto the reader. */
    @JvmStatic
    fun applyReaderStyle(pageMode: MutableState<*>, bgColor: MutableState<*>, fontSize: MutableState<*>, lineSpacing: MutableState<*>, reader: ReaderView) {
        val dm = reader.resources.displayMetrics
        val bg = colorOf(bgColor)
        // The page mode and numeric styles are cast from Number, so an Int or Float in the state
        // both work.
        reader.setPageMode((pageMode.value as Number).toInt())
        reader.setPageBackgroundColor(bg)
        reader.setContentTextColor(ReaderColors.defaultTextColor)
        reader.setTitleTextColor(ReaderColors.defaultTextColor)
        // Header and footer take the hint colour, so they switch between dark and light grey with
        // the page colour. Content and title keep the fixed default colour.
        reader.setHeaderAndFooterTextColor(hintColorFor(bg))
        // Text size is scaled by scaledDensity, so it follows the user's font scale, while line
        // spacing uses density only. At density 2 and scaled density 2.5, 18 sp gives 45 px and 6
        // dp gives 12 px.
        reader.setContentTextSize((fontSize.value as Number).toFloat() * dm.scaledDensity)
        reader.setLineSpacing((lineSpacing.value as Number).toFloat() * dm.density)
    }

    /** A top-bar text button in the page colour's text colour; a tap runs onClick. */
    @JvmStatic
    fun createTabView(context: Context, bgColor: MutableState<*>, density: Float, label: String, onClick: () -> Any?): TextView =
        TextView(context).apply {
            // -2 and -1 are WRAP_CONTENT and MATCH_PARENT: the button is as wide as its label and
            // as tall as its row.
            layoutParams = LinearLayout.LayoutParams(-2, -1)
            text = label
            textSize = 15f
            gravity = Gravity.CENTER
            setPadding(scaleDp(density, 14), 0, scaleDp(density, 14), 0)
            // The colour is read once at creation, so a later page-colour change does not reach
            // this view by itself.
            setTextColor(hintColorFor(colorOf(bgColor)))
            setOnClickListener { onClick() }
        }

    /**
     * Weighted luminance on the 0–255 channels, with green counting most. Grey 150 scores 150 and
     * is light; grey 128 scores 128 and is dark.
     */
    private fun isLight(color: Int): Boolean =
        Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114 > 140.0

    /** A panel colour for the page colour: light pages a little darker, dark ones a little lighter. */
    @JvmStatic
    fun dimForLightBg(color: Int): Int {
        // Each channel is multiplied and then capped at 255. Grey 200 becomes 184 and grey 50
        // becomes 59; black stays black, since 0 times anything is 0.
        val f = if (isLight(color)) 0.92f else 1.18f
        return Color.rgb(minOf(255, (Color.red(color) * f).toInt()), minOf(255, (Color.green(color) * f).toInt()), minOf(255, (Color.blue(color) * f).toInt()))
    }

    /** Text on the page colour: dark grey on light pages, light grey on dark ones. */
    @JvmStatic
    fun hintColorFor(color: Int): Int = if (isLight(color)) 0xFF333333.toInt() else 0xFFDDDDDD.toInt()

    /** The page-mode chip colour for the page colour. */
    @JvmStatic
    fun chipColorFor(color: Int): Int = dimForLightBg(dimForLightBg(color))

    /** Shows the check mark of the swatch (tagged with its colour) that is the page colour. */
    @JvmStatic
    fun updateTabSelection(rowState: MutableState<*>, context: Context, color: Int) {
        // Does nothing until the row state holds a ViewGroup, and skips children that are not
        // ViewGroups. The second child of each swatch is the mark. The tag is compared by equals,
        // so only an Int tag of the same value shows it.
        val row = rowState.value as? ViewGroup ?: return
        for (i in 0 until row.childCount) {
            val swatch = row.getChildAt(i) as? ViewGroup ?: continue
            swatch.getChildAt(1)?.visibility = if (swatch.tag == color) View.VISIBLE else View.INVISIBLE
        }
    }

    /** Marks the chip (tagged with its mode) of the current page mode, recolouring the chips for the page colour. */
    @JvmStatic
    fun refreshChipStyles(context: Context, rowState: MutableState<*>, bgColor: MutableState<*>, mode: Int) {
        val row = rowState.value as? ViewGroup ?: return
        // The unselected fill is computed once per call: the page colour dimmed twice.
        val base = chipColorFor(colorOf(bgColor))
        for (i in 0 until row.childCount) {
            val chip = row.getChildAt(i) as? TextView ?: continue
            // As with the swatches, only an Int tag equal to mode matches. The selected chip gets
            // the fixed accent fill and white text; the others get the derived fill and a fixed
            // grey text.
            val selected = chip.tag == mode
            (chip.background as? GradientDrawable)?.setColor(if (selected) 0xFFE8A33D.toInt() else base)
            chip.setTextColor(if (selected) Color.WHITE else 0xFF6E6A5A.toInt())
        }
    }

    /** A tap in the middle of the page: shows the top bar and the settings panel, or hides both. */
    @JvmStatic
    fun toggleVisibility(topBar: MutableState<*>, panel: MutableState<*>) {
        // The new state is decided from the top bar alone and the panel is forced to match. If the
        // top bar state is not a View, show is true and only a panel View is shown.
        val show = (topBar.value as? View)?.visibility != View.VISIBLE
        // GONE rather than INVISIBLE, so the hidden bar and panel also give up their layout space.
        val v = if (show) View.VISIBLE else View.GONE
        (topBar.value as? View)?.visibility = v
        (panel.value as? View)?.visibility = v
    }

    @JvmStatic
    fun toggleVisibilityAlt(topBar: MutableState<*>, panel: MutableState<*>) = toggleVisibility(topBar, panel)

    // reader: the crawler reader (ReaderActivity; the scaffold's WelfareReader is the same screen)
    /**
     * A crawled book in the reader: BookChapterLoader fetches its chapter list (kept copy first),
     * caches the first chapters and opens the page view where the book was left; each page shown
     * is recorded (recordBookProgress) so the next open lands there. 听书 reads the shown chapter
     * aloud (startListening).
     */
    @JvmStatic
    @Composable
    fun ReaderScreen(bookUrl: String, title: String, cover: String, onClose: () -> Unit) {
        val context = LocalContext.current
        val states = rememberReaderPaneStates(bookUrl)
        // Every per-book holder is remembered under bookUrl, so opening another URL starts from
        // empty lists and maps rather than the previous book's.
        val chapters = remember(bookUrl) { mutableListOf<ChapterEntry>() }
        val cache = remember(bookUrl) { mutableMapOf<String, String>() }
        val adapter = remember(bookUrl) { mutableStateOf<ChapterAdapter?>(null) }
        val progress = remember(bookUrl) { mutableStateOf(0) }
        val click = remember(bookUrl) { mutableStateOf<Any?>(null) }
        val selection = remember(bookUrl) { mutableStateOf<Any?>(null) }
        val book = remember(bookUrl) { mutableStateOf<Any?>(BookInfo(bookUrl, title, cover, "", "")) }
        val view = LocalView.current
        val scope = rememberCoroutineScope()
        // currentChapter is 1-based, so chapter 3 on screen reads list entry 2. The call runs on
        // the main dispatcher in this composable's scope, which is cancelled when the screen
        // leaves composition.
        ReaderPane(states, false, onClose, chapters, 0, { info -> scope.launch(Dispatchers.Main) { startListening(ChapterLoader(view), info as BookInfo, states.currentChapter.value - 1, "") } }, book, { null })
        val reader = states.readerView.value
        // Keyed on the reader view too: the load waits until ReaderPane has put a view into
        // readerView, and runs again if that view is replaced.
        LaunchedEffect(bookUrl, reader) {
            if (reader == null) return@LaunchedEffect
            BookChapterLoader(
                chapters, cache, context.applicationContext, bookUrl, states.message, states.loading, states.readerView,
                adapter, states.rootView, progress, click, selection, states.pageMode, states.bgColor, states.fontSize,
                states.lineSpacing, title, "", cover,
            ).load()
        }
        // Keyed on chapter, page and page count, so every page turn records progress; nothing is
        // recorded while totalPages is 0.
        LaunchedEffect(states.currentChapter.value, states.currentPage.value, states.totalPages.value) {
            if (states.totalPages.value == 0) return@LaunchedEffect
            // An index outside the loaded list skips the record. This happens when currentChapter
            // is 0 or the list is still empty.
            val index = states.currentChapter.value - 1
            val entry = chapters.getOrNull(index) ?: return@LaunchedEffect
            recordBookProgress(bookUrl, title, "", cover, states.currentPage.value, entry.title, entry.url)
            // The chapter list's highlight follows the chapter shown; notifyDataSetChanged rebinds
            // every row.
            adapter.value?.let {
                it.selectedIndex = index
                it.notifyDataSetChanged()
            }
        }
    }

    // Welfare: the welfare page's WebView (WelfareWebViewFactory builds it) and its helpers
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** [url] (or [baseUrl] when it is blank) with a `_appFresh` timestamp, so no cache serves the page. */
    @JvmStatic
    fun appendFreshParam(baseUrl: String, url: String): String {
        // The separator depends on whether a query is present: "p?a=1" gets "&_appFresh=" plus the
        // millis, while "p" gets "?_appFresh=".
        val target = url.ifBlank { baseUrl }
        return target + (if (target.contains("?")) "&" else "?") + "_appFresh=" + System.currentTimeMillis()
    }

    /**
     * The welfare page at [url] with its JS bridges (FangTangBridge, StaticBridge): a page call to
     * FangTangBridge reaches [bridgeHandler] as (title, url, text); [onClose] is the close button.
     * Takes the WebView that GateUrlsEffect preloaded when there is one; back goes back in the page.
     */
    @JvmStatic
    @Composable
    fun WelfareWebView(url: String, onClose: () -> Unit, bridgeHandler: (String, String, String) -> Unit) {
        val context = LocalContext.current
        // These holders go to the factory; of them, only canGoBackState and webViewState are read
        // in this function.
        val progressState = remember { mutableStateOf<Any?>(0) }
        val urlState = remember { mutableStateOf<Any?>(url) }
        val errorState = remember { mutableStateOf<Any?>(null) }
        val canGoBackState = remember { mutableStateOf<Any?>(false) }
        val webViewState = remember { mutableStateOf<WebView?>(null) }
        // Remembered per url, so recompositions reuse one factory, and WelfarePreloader.take runs
        // again only when the url changes.
        val factory = remember(url) {
            WelfareWebViewFactory(
                WelfarePreloader.take(url), url, emptyMap<String, String>(), bridgeHandler, context, progressState,
                urlState, setOf(url), onClose, errorState, canGoBackState, webViewState, url,
            )
        }
        @Suppress("UNCHECKED_CAST")
        AndroidView(factory = factory as (Context) -> FrameLayout, modifier = Modifier.fillMaxSize())
        // Back is intercepted only while the state holds true; otherwise the back press passes on
        // to the outer handlers.
        BackHandler(enabled = canGoBackState.value == true) { webViewState.value?.goBack() }
    }
}
