/*
 * Serves as one function object for many Compose lambda bodies, picking the body by the integer
 * kind fixed at construction. Each call takes the Composer as its first argument and the changed
 * bit mask as its second, and casts both before any body runs. Some kinds forward both values
 * straight to invokeComposable with an empty or library body. The others wrap an Icon or the app
 * theme in a skip check and optional trace events, and hand invokeComposable a changed value of 0.
 * No state is kept between calls apart from kind.
 */
package unnamed

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.ExpandMore
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// One class for many composable lambda bodies; kind picks which body runs.
@OptIn(InternalComposeApi::class, ExperimentalMaterial3Api::class)
class ComposableLambdaSwitch(val kind: Int) : (Any?, Any?) -> Any? {
    /**
     * The cast of p1 to Composer and p2 to Int fails with ClassCastException if the caller passes
     * anything else, before any body runs. Kinds from 6 to 8, 11 to 13 and 21 to 24 return Unit
     * explicitly. Every other branch returns whatever invokeComposable returns. A kind outside 0
     * to 28 falls into the else branch.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Kinds 0-5, 9, 10, 14-20 and 25-28 are Compose/Material3 library lambdas (ComposableSingletons):
        // the served library keeps them internal, so each runs the same body, written out here.
        0 -> invokeComposable({}, p1 as Composer, p2 as Int)
        1 -> invokeComposable({}, p1 as Composer, p2 as Int)
        2 -> invokeComposable({}, p1 as Composer, p2 as Int)
        3 -> invokeComposable({}, p1 as Composer, p2 as Int)
        4 -> invokeComposable({}, p1 as Composer, p2 as Int)
        5 -> invokeComposable({}, p1 as Composer, p2 as Int)
        6 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            // Only the low two bits of changed are tested. For changed = 2, 2 and 3 equals 2, so
            // false is passed and the composer may skip this body. For changed = 1 or 0 the test
            // is true and the body runs. The low bit is passed on as the second argument.
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    // The trace event is opened only while a trace is being recorded. The fixed
                    // key and label identify this lambda in the trace, and the -1 is passed in the
                    // third argument slot.
                    traceEventStart(-736233315, changed, -1, "com.priratra.chengziqipao.ComposableSingletons\$ListenScreenKt.lambda\$-736233315.<anonymous> (ListenScreen.kt:98)")
                }
                // A changed value of 0 is handed down rather than the caller's mask, so the inner
                // Icon call gets no knowledge of which inputs changed. The icon is drawn at 30.dp
                // with its content description.
                invokeComposable({ Icon(Icons.Rounded.ArrowBack, "返回", Modifier.size(30.dp)) }, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // When the skip check fails, the composer jumps to the end of the current group,
                // so the Icon is not emitted again and the earlier output stays as it was.
                composer.skipToGroupEnd()
            }
            // The result is Unit whichever path runs, so callers of this kind get no other value
            // back.
            Unit
        }
        7 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(1689343342, changed, -1, "com.priratra.chengziqipao.ComposableSingletons\$ListenScreenKt.lambda\$1689343342.<anonymous> (ListenScreen.kt:314)")
                }
                val close = Icons.Rounded.Close
                // The tint is White with alpha lowered to 0.9f, and it is built before the lambda
                // so the lambda only captures the two values. Unlike the back icon in kind 6, this
                // close icon is drawn at 24.dp.
                val tint = Color.White.copy(alpha = 0.9f)
                invokeComposable({ Icon(close, "关闭", Modifier.size(24.dp), tint) }, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        8 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(382569544, changed, -1, "com.priratra.chengziqipao.ComposableSingletons\$MainActivityKt.lambda\$382569544.<anonymous> (MainActivity.kt:63)")
                }
                // Passes 0 as the changed mask, so no parameter state is handed to
                // AppTheme (MainActivity's content: the theme around the app scaffold).
                invokeComposable({ AppTheme() }, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Unlike kinds 6 to 8, the caller's changed mask is forwarded unchanged, and there is no
        // skip check or trace event around the drag handle.
        9 -> invokeComposable({ BottomSheetDefaults.DragHandle() }, p1 as Composer, p2 as Int)
        10 -> invokeComposable({}, p1 as Composer, p2 as Int)
        11 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(2035081335, changed, -1, "com.priratra.chengziqipao.ComposableSingletons\$PlaybackScreenKt.lambda\$2035081335.<anonymous> (PlaybackScreen.kt:235)")
                }
                // This branch has the same structure as kind 6, but it draws the ExpandMore icon
                // at 38.dp instead of an ArrowBack icon at 30.dp.
                invokeComposable({ Icon(Icons.Rounded.ExpandMore, "返回", Modifier.size(38.dp)) }, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        12 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-792820128, changed, -1, "com.priratra.chengziqipao.ComposableSingletons\$PlaybackScreenKt.lambda\$-792820128.<anonymous> (PlaybackScreen.kt:239)")
                }
                // This icon and the share icon in kind 13 share the 30.dp size used by the back
                // icon in kind 6, and differ only in image, content description and trace key.
                invokeComposable({ Icon(Icons.Rounded.Info, "详情", Modifier.size(30.dp)) }, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        13 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(286721919, changed, -1, "com.priratra.chengziqipao.ComposableSingletons\$PlaybackScreenKt.lambda\$286721919.<anonymous> (PlaybackScreen.kt:242)")
                }
                invokeComposable({ Icon(Icons.Rounded.Share, "分享", Modifier.size(30.dp)) }, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        14 -> invokeComposable({}, p1 as Composer, p2 as Int)
        15 -> invokeComposable({}, p1 as Composer, p2 as Int)
        16 -> invokeComposable({}, p1 as Composer, p2 as Int)
        17 -> invokeComposable({}, p1 as Composer, p2 as Int)
        18 -> invokeComposable({}, p1 as Composer, p2 as Int)
        19 -> invokeComposable({}, p1 as Composer, p2 as Int)
        20 -> invokeComposable({}, p1 as Composer, p2 as Int)
        21 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1587242495, changed, -1, "com.priratra.chengziqipao.ComposableSingletons\$SecondaryScreensKt.lambda\$-1587242495.<anonymous> (SecondaryScreens.kt:197)")
                }
                // No Modifier is given, so the icon keeps its default size. The tint is the same
                // Color literal that kind 22 uses.
                invokeComposable({ Icon(Icons.Rounded.ArrowBack, "返回", tint = Color(4281545523L)) }, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        22 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(1251132099, changed, -1, "com.priratra.chengziqipao.ComposableSingletons\$SecondaryScreensKt.lambda\$1251132099.<anonymous> (SecondaryScreens.kt:393)")
                }
                // The body matches kind 21 exactly, with the same icon, content description and
                // tint. Only the trace key and label differ between the two kinds.
                invokeComposable({ Icon(Icons.Rounded.ArrowBack, "返回", tint = Color(4281545523L)) }, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        23 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1835853225, changed, -1, "com.priratra.chengziqipao.ComposableSingletons\$SecondaryScreensKt.lambda\$-1835853225.<anonymous> (SecondaryScreens.kt:991)")
                }
                // The search icon is drawn at 30.dp with no tint, so its colour comes from Icon's
                // default.
                invokeComposable({ Icon(Icons.Rounded.Search, "搜索", Modifier.size(30.dp)) }, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        24 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(844379632, changed, -1, "com.priratra.chengziqipao.ComposableSingletons\$SecondaryScreensKt.lambda\$844379632.<anonymous> (SecondaryScreens.kt:1088)")
                }
                // Neither a size nor a tint is given, so both come from Icon's defaults. This sets
                // kind 24 apart from the other back icons.
                invokeComposable({ Icon(Icons.Rounded.ArrowBack, "返回") }, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // As with kind 9, the caller's changed mask goes straight to invokeComposable, with no
        // skip check around the call.
        25 -> invokeComposable({ SegmentedButtonDefaults.ActiveIcon() }, p1 as Composer, p2 as Int)
        // The served material3 has no ComposableSingletons$SheetDefaultsKt: 26 and 27 run an empty body.
        26 -> invokeComposable({}, p1 as Composer, p2 as Int)
        27 -> invokeComposable({}, p1 as Composer, p2 as Int)
        // Kind 28 and every unmatched kind run the same HorizontalDivider body, so an out-of-range
        // kind still draws a divider instead of failing.
        28 -> invokeComposable({ HorizontalDivider() }, p1 as Composer, p2 as Int)
        else -> invokeComposable({ HorizontalDivider() }, p1 as Composer, p2 as Int)
    }
}
