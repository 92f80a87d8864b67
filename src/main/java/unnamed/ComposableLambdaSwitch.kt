package unnamed

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackKt
import androidx.compose.material.icons.rounded.CloseKt
import androidx.compose.material.icons.rounded.ExpandMoreKt
import androidx.compose.material.icons.rounded.InfoKt
import androidx.compose.material.icons.rounded.SearchKt
import androidx.compose.material.icons.rounded.ShareKt
import androidx.compose.material3.`ComposableSingletons$ListItemKt`
import androidx.compose.material3.`ComposableSingletons$ModalBottomSheetKt`
import androidx.compose.material3.`ComposableSingletons$ModalBottomSheet_androidKt`
import androidx.compose.material3.`ComposableSingletons$ScaffoldKt`
import androidx.compose.material3.`ComposableSingletons$SearchBarKt`
import androidx.compose.material3.`ComposableSingletons$SegmentedButtonKt`
import androidx.compose.material3.`ComposableSingletons$SheetDefaultsKt`
import androidx.compose.material3.`ComposableSingletons$TabRowKt`
import androidx.compose.material3.IconKt
import androidx.compose.runtime.`ComposableSingletons$CompositionKt`
import androidx.compose.runtime.`ComposableSingletons$RecomposerKt`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.unit.Dp

// One class for many composable lambda bodies; kind picks which body runs.
class ComposableLambdaSwitch(val kind: Int) : Callback2 {
    /**
     * Kind numbers are fixed by the code that constructs this class, so renumbering a case runs a
     * different body. p1 must be a Composer and p2 an Int, or the cast throws ClassCastException.
     * Any kind outside 0 to 28 falls through to the last branch.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> `ComposableSingletons$CompositionKt`.b(p1 as Composer, p2 as Int)
        1 -> `ComposableSingletons$CompositionKt`.a(p1 as Composer, p2 as Int)
        2 -> `ComposableSingletons$ListItemKt`.c(p1 as Composer, p2 as Int)
        3 -> `ComposableSingletons$ListItemKt`.a(p1 as Composer, p2 as Int)
        4 -> `ComposableSingletons$ListItemKt`.d(p1 as Composer, p2 as Int)
        5 -> `ComposableSingletons$ListItemKt`.b(p1 as Composer, p2 as Int)
        6 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            // When the low two bits of changed equal 2, the caller reports nothing changed and the
            // body may be skipped. Bit 0 is passed on so shouldExecute can still force it to run.
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                // Tracing starts only while a trace is in progress and ends under the same check,
                // so start and end stay paired. The key and label identify this lambda in traces.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-736233315, changed, -1, "com.priratra.chengziqipao.ComposableSingletons\$ListenScreenKt.lambda\$-736233315.<anonymous> (ListenScreen.kt:98)")
                }
                // 432 is the changed mask for the arguments. Default mask 8 leaves the fourth
                // argument, tint, at its default, so the icon takes the current content color.
                IconKt.Icon_ww6aTOc_3(ArrowBackKt.getArrowBack(Icons.Rounded), "返回", SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(30.0f)), 0L, composer, 432, 8)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                // A skipped body must still close its group, or the composer's groups fall out of
                // step with the previous composition.
                composer.skipToGroupEnd()
            }
            Unit
        }
        7 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1689343342, changed, -1, "com.priratra.chengziqipao.ComposableSingletons\$ListenScreenKt.lambda\$1689343342.<anonymous> (ListenScreen.kt:314)")
                }
                val close = CloseKt.getClose(Icons.Rounded)
                // White at 0.9 alpha. Mask 14 (2+4+8) leaves red, green and blue at their
                // defaults, which are those of white.
                val tint = Color.`copy_wmQWz5c$default`(Color.Companion.getWhite_0d7_KjU(), 0.9f, 0.0f, 0.0f, 0.0f, 14, null)
                // Default mask 0 because every argument, tint included, is given here.
                IconKt.Icon_ww6aTOc_3(close, "关闭", SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(24.0f)), tint, composer, 3504, 0)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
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
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(382569544, changed, -1, "com.priratra.chengziqipao.ComposableSingletons\$MainActivityKt.lambda\$382569544.<anonymous> (MainActivity.kt:63)")
                }
                // Passes 0 as the changed mask, so no parameter state is handed to
                // MainContent.render.
                MainContent.render(composer, 0)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        9 -> `ComposableSingletons$ModalBottomSheetKt`.a(p1 as Composer, p2 as Int)
        10 -> `ComposableSingletons$ModalBottomSheet_androidKt`.a(p1 as Composer, p2 as Int)
        11 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2035081335, changed, -1, "com.priratra.chengziqipao.ComposableSingletons\$PlaybackScreenKt.lambda\$2035081335.<anonymous> (PlaybackScreen.kt:235)")
                }
                IconKt.Icon_ww6aTOc_3(ExpandMoreKt.getExpandMore(Icons.Rounded), "返回", SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(38.0f)), 0L, composer, 432, 8)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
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
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-792820128, changed, -1, "com.priratra.chengziqipao.ComposableSingletons\$PlaybackScreenKt.lambda\$-792820128.<anonymous> (PlaybackScreen.kt:239)")
                }
                IconKt.Icon_ww6aTOc_3(InfoKt.getInfo(Icons.Rounded), "详情", SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(30.0f)), 0L, composer, 432, 8)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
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
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(286721919, changed, -1, "com.priratra.chengziqipao.ComposableSingletons\$PlaybackScreenKt.lambda\$286721919.<anonymous> (PlaybackScreen.kt:242)")
                }
                IconKt.Icon_ww6aTOc_3(ShareKt.getShare(Icons.Rounded), "分享", SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(30.0f)), 0L, composer, 432, 8)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        14 -> `ComposableSingletons$RecomposerKt`.a(p1 as Composer, p2 as Int)
        15 -> `ComposableSingletons$ScaffoldKt`.c(p1 as Composer, p2 as Int)
        16 -> `ComposableSingletons$ScaffoldKt`.a(p1 as Composer, p2 as Int)
        17 -> `ComposableSingletons$ScaffoldKt`.d(p1 as Composer, p2 as Int)
        18 -> `ComposableSingletons$ScaffoldKt`.b(p1 as Composer, p2 as Int)
        19 -> `ComposableSingletons$SearchBarKt`.b(p1 as Composer, p2 as Int)
        20 -> `ComposableSingletons$SearchBarKt`.a(p1 as Composer, p2 as Int)
        21 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1587242495, changed, -1, "com.priratra.chengziqipao.ComposableSingletons\$SecondaryScreensKt.lambda\$-1587242495.<anonymous> (SecondaryScreens.kt:197)")
                }
                // Default mask 4 leaves only the third argument, the modifier, at its default, so
                // the null passed for it is not used. Tint is the fixed color given.
                IconKt.Icon_ww6aTOc_3(ArrowBackKt.getArrowBack(Icons.Rounded), "返回", null, ColorKt.Color(4281545523L), composer, 3120, 4)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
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
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1251132099, changed, -1, "com.priratra.chengziqipao.ComposableSingletons\$SecondaryScreensKt.lambda\$1251132099.<anonymous> (SecondaryScreens.kt:393)")
                }
                // Same body as kind 21; only the trace key and label differ.
                IconKt.Icon_ww6aTOc_3(ArrowBackKt.getArrowBack(Icons.Rounded), "返回", null, ColorKt.Color(4281545523L), composer, 3120, 4)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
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
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1835853225, changed, -1, "com.priratra.chengziqipao.ComposableSingletons\$SecondaryScreensKt.lambda\$-1835853225.<anonymous> (SecondaryScreens.kt:991)")
                }
                IconKt.Icon_ww6aTOc_3(SearchKt.getSearch(Icons.Rounded), "搜索", SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(30.0f)), 0L, composer, 432, 8)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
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
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(844379632, changed, -1, "com.priratra.chengziqipao.ComposableSingletons\$SecondaryScreensKt.lambda\$844379632.<anonymous> (SecondaryScreens.kt:1088)")
                }
                // Default mask 12 (4+8) leaves both modifier and tint at their defaults, so this
                // icon has no fixed size or color.
                IconKt.Icon_ww6aTOc_3(ArrowBackKt.getArrowBack(Icons.Rounded), "返回", null, 0L, composer, 48, 12)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        25 -> `ComposableSingletons$SegmentedButtonKt`.a(p1 as Composer, p2 as Int)
        26 -> `ComposableSingletons$SheetDefaultsKt`.b(p1 as Composer, p2 as Int)
        27 -> `ComposableSingletons$SheetDefaultsKt`.a(p1 as Composer, p2 as Int)
        28 -> `ComposableSingletons$TabRowKt`.g(p1 as Composer, p2 as Int)
        else -> `ComposableSingletons$TabRowKt`.a(p1 as Composer, p2 as Int)
    }
}
