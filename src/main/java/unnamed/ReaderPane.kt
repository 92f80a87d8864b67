/*
 * Builds and drives the reader screen from one bundle of Compose states. rememberReaderPaneStates
 * creates one ReaderPaneStates per key, and ReaderPane hands its states to ReaderScreenFactory,
 * which builds the Android views and keeps them reachable through those states. The effects here
 * watch the same states to update the loading label, the shelf button text and the window
 * brightness. Settings start from ReaderThemes, and a brightness change travels back both to the
 * window and to ReaderThemes.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.priratra.chengziqipao.BannerAdManager
import com.priratra.chengziqipao.InterstitialAdManager
import com.priratra.chengziqipao.utils.AdTriggerPoint

/** LoadBookCoroutine's name for the reader screen's root (the chapter list is its drawer). */
typealias DrawerPanel = ReaderRootView

/**
 * The states the reader screen's views are built into (ReaderScreenFactory) and its loaders and
 * handlers read and write; the settings start from the kept reader settings.
 */
class ReaderPaneStates(context: Context) {
    /**
     * Null until the views are built; while it is null the back handler cannot see an open drawer
     * and always calls onExit.
     */
    val rootView = mutableStateOf<ReaderRootView?>(null)
    /**
     * These four are read from ReaderThemes once, when the states object is made. A setting saved
     * later reaches the screen only through a new ReaderPaneStates, which is made when the
     * remember key changes.
     */
    val bgColor = mutableStateOf<Any?>(ReaderThemes.bgColor(context))
    val pageMode = mutableStateOf<Any?>(ReaderThemes.pageMode(context))
    val fontSize = mutableStateOf<Any?>(ReaderThemes.fontSize(context))
    val lineSpacing = mutableStateOf<Any?>(ReaderThemes.lineSpacing(context))
    /**
     * Chapter numbers start at 1 and pages at 0. totalPages stays 0 until a page is laid out, and
     * that is what keeps the loading label up.
     */
    val currentChapter = mutableStateOf(1)
    val currentPage = mutableStateOf(0)
    val totalPages = mutableStateOf(0)
    val chapterTitle = mutableStateOf("")
    val topBar = mutableStateOf<Any?>(null)
    val bottomPanel = mutableStateOf<Any?>(null)
    val readerView = mutableStateOf<ReaderView?>(null)
    /**
     * Expected to hold a TextView once built. Any other value, or null, makes the loading effect
     * return without touching anything.
     */
    val loadingView = mutableStateOf<Any?>(null)
    val shelfButton = mutableStateOf<Any?>(null)
    /**
     * Expected to hold a FrameLayout whose first child is the brightness SeekBar; the brightness
     * state below carries the slider's value as an Int.
     */
    val brightnessContainer = mutableStateOf<Any?>(null)
    val brightness = mutableStateOf<Any?>(null)
    val fontSizeContainer = mutableStateOf<Any?>(null)
    val lineSpacingContainer = mutableStateOf<Any?>(null)
    val themeRow = mutableStateOf<Any?>(null)
    val pageModeRow = mutableStateOf<Any?>(null)
    /**
     * A non-empty message replaces the default loading text. loading false with an empty message
     * hides the label even when there are no pages.
     */
    val message = mutableStateOf("")
    val loading = mutableStateOf(true)
}

/**
 * The reader screen: the views ReaderScreenFactory builds (page view, top bar, settings panel,
 * chapter drawer) in an AndroidView, the reader's banner below them; an interstitial on entering
 * and on leaving. The loading label shows the loaders' message until the first page is shown; the
 * shelf button follows [inShelf]; the brightness slider sets the window's brightness and is kept;
 * back closes the drawer, else leaves through [onExit].
 */
@Composable
fun ReaderPane(
    states: ReaderPaneStates,
    inShelf: Boolean,
    onExit: () -> Unit,
    chapters: List<*>,
    startIndex: Int,
    onListenBook: (Any?) -> Any?,
    bookState: MutableState<*>,
    onToggleShelf: (Any?) -> Any?,
) {
    // Used by the effects for the preferences and, when it is an Activity, for its window and the
    // interstitial calls.
    val context = LocalContext.current
    Column(Modifier.fillMaxSize()) {
        // weight(1f) gives the page area all the height the banner row below does not take.
        Box(Modifier.fillMaxWidth().weight(1f)) {
            val scope = this
            // AndroidView calls the factory only when the view is first created, and no update
            // lambda is given. Later changes of inShelf, chapters or startIndex therefore reach
            // the built views only through the shared states and the effects below.
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { ctx ->
                    ReaderScreenFactory(
                        scope, inShelf, states.rootView, states.bgColor, states.pageMode, states.fontSize, states.lineSpacing,
                        onExit, chapters, startIndex, states.currentChapter, states.currentPage, states.totalPages,
                        states.chapterTitle, states.topBar, states.bottomPanel, states.readerView, states.loadingView,
                        onListenBook, emptyMap<String, Any?>(), bookState, onToggleShelf, states.shelfButton,
                        states.brightnessContainer, states.brightness, states.fontSizeContainer, states.lineSpacingContainer,
                        states.themeRow, ctx, states.pageModeRow,
                    ).invoke(ctx) as View
                },
            )
        }
        // The banner under the pages (its trigger point, BANNER_READ_BOTTOM), loaded as the reader opens.
        AndroidView(
            modifier = Modifier.fillMaxWidth(),
            factory = { ctx -> FrameLayout(ctx).also { BannerAdManager::Companion.get().getInstance().refreshBannerAd(ctx, it, AdTriggerPoint.BANNER_READ_BOTTOM) } },
        )
    }
    // The interstitials of entering and leaving the reader (the server's "clickNovel" position).
    DisposableEffect(Unit) {
        (context as? Activity)?.let { InterstitialAdManager.getInstance().showInterstitialOnClickNovel(it, true) }
        // DisposableEffect keyed on Unit runs once per entry into composition. Each entering
        // interstitial call with true is therefore paired with exactly one leaving call with false
        // here, made after the banner manager is cleaned up.
        onDispose {
            BannerAdManager::Companion.get().getInstance().cleanup()
            (context as? Activity)?.let { InterstitialAdManager.getInstance().showInterstitialOnClickNovel(it, false) }
        }
    }
    // The chapter list sits at Gravity.END. When it is open, back only closes the drawers and the
    // reader stays on screen.
    BackHandler {
        val root = states.rootView.value
        if (root != null && root.isDrawerOpen(android.view.Gravity.END)) root.closeDrawers() else onExit()
    }
    // Keyed on the button state as well as inShelf, so the label is written as soon as the factory
    // stores the button, even if inShelf never changes afterwards.
    LaunchedEffect(inShelf, states.shelfButton.value) {
        (states.shelfButton.value as? TextView)?.text = if (inShelf) "已收藏" else "加书架"
    }
    // Re-runs whenever the page count, message, loading flag or the label itself changes, and sets
    // text and visibility together from their current values.
    LaunchedEffect(states.totalPages.value, states.message.value, states.loading.value, states.loadingView.value) {
        val label = states.loadingView.value as? TextView ?: return@LaunchedEffect
        val msg = states.message.value
        label.text = if (msg.isNotEmpty()) msg else "加载中..."
        // Example: loading true, no message and 0 pages shows the default text. A message with 0
        // pages stays visible even after loading ends. Any totalPages above 0 hides the label
        // whatever the message says.
        label.visibility = if (states.totalPages.value > 0 || (!states.loading.value && msg.isEmpty())) View.GONE else View.VISIBLE
    }
    // Starts once the container exists. A saved value is put on the slider and the window before
    // listening. -1, the value returned when nothing was saved, leaves both at the system setting.
    LaunchedEffect(states.brightnessContainer.value) {
        val container = states.brightnessContainer.value as? FrameLayout ?: return@LaunchedEffect
        val saved = ReaderThemes.brightness(context)
        if (saved >= 0) {
            (container.getChildAt(0) as? SeekBar)?.progress = saved
            applyBrightness(context, saved)
        }
        var first = true
        // snapshotFlow emits the current value first and afterwards only values that differ from
        // the previous one. collect never returns, so this runs until the container state changes
        // or the pane leaves composition.
        snapshotFlow { states.brightness.value }.collect { value ->
            // The first value is the factory's reading of the system setting, not a choice.
            if (first) first = false
            else if (value is Int) {
                applyBrightness(context, value)
                // The raw slider value is saved; only the window copy is clamped by
                // applyBrightness.
                ReaderThemes.saveBrightness(context, value)
            }
        }
    }
}

/**
 * Maps a 0-255 slider value to the window's 0..1 brightness. 255 gives 1.0 and 128 about 0.50,
 * while 0 is raised to 1, about 0.004, so the override never reaches 0. Does nothing when the
 * context is not an Activity.
 */
private fun applyBrightness(context: Context, value: Int) {
    val window = (context as? Activity)?.window ?: return
    // The attributes object is changed and then assigned back, because the window applies new
    // layout parameters only when they are set again.
    val attrs = window.attributes
    attrs.screenBrightness = value.coerceIn(1, 255) / 255f
    window.attributes = attrs
}

/** Keeps the ReaderPaneStates of one screen across recompositions. */
@Composable
fun rememberReaderPaneStates(key: Any?): ReaderPaneStates {
    val context = LocalContext.current
    // remember(key) makes a new states object, re-reading the kept settings, whenever key changes,
    // and otherwise keeps the same one across recompositions. The context is the one current when
    // the object was made.
    return remember(key) { ReaderPaneStates(context) }
}
