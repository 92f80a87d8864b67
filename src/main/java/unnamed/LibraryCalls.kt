/*
 * Lets Java callers reach Compose members whose JVM names Java cannot write, or which the library
 * keeps internal or hidden; the file's INVISIBLE_MEMBER and INVISIBLE_REFERENCE suppressions make
 * those members reachable. Arguments arrive flattened as Java sees them: a Dp as a Float, a Color
 * or a packed size as a Long, and composable lambdas as Any. Each wrapper rebuilds the value
 * classes, casts the lambdas and calls the member by its source name. Most composables go through
 * restart; pullToRefreshBox alone hands changed on unchanged. The defaults and flags parameters
 * are taken but never read, so every argument must be passed explicitly.
 */
@file:JvmName("LibraryCalls")
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterial3ExpressiveApi::class, ExperimentalUnsignedTypes::class)

package unnamed

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.text.CursorHandle
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExpandedFullScreenContainedSearchBar
import androidx.compose.material3.ExpandedFullScreenSearchBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.LoadingIndicator
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.SearchBarColors
import androidx.compose.material3.SearchBarState
import androidx.compose.material3.SecondaryTabRow
import androidx.compose.material3.TabIndicatorScope
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.window.DialogProperties
import androidx.graphics.shapes.RoundedPolygon

/*
 * Library members that the library copies call under names Java can't write: composables and
 * value-class members whose JVM names carry a `-`, and an overload the library hides. Each
 * function calls the member by its source name. The composables here stand where the copies call
 * a composable's restart lambda (R8-renamed, private): that lambda calls the composable again with
 * its captured arguments and `updateChangedFlags(changed | 1)`, as these do.
 */

private fun restart(changed: Int, composer: Composer, content: @Composable () -> Unit): Any {
    // Bit 0 of the changed flags is forced on before updateChangedFlags adjusts them, so changed 6
    // becomes 7; content runs against the given composer.
    invokeComposable(content, composer, updateChangedFlags(changed or 1))
    // Returns Unit whatever the composable did.
    return Unit
}

/**
 * The heights arrive as raw floats and are wrapped in Dp. Because defaults is ignored, the bar
 * always gets the values passed, never the library's defaults.
 */
fun mediumTopAppBar(title: Any, modifier: Modifier, navigationIcon: Any, actions: Any, collapsedHeight: Float, expandedHeight: Float, windowInsets: WindowInsets, colors: TopAppBarColors, scrollBehavior: TopAppBarScrollBehavior?, changed: Int, defaults: Int, composer: Composer, flags: Int) =
    restart(changed, composer) { MediumTopAppBar(title as @Composable () -> Unit, modifier, navigationIcon as @Composable () -> Unit, actions as @Composable RowScope.() -> Unit, Dp(collapsedHeight), Dp(expandedHeight), windowInsets, colors, scrollBehavior) }

/**
 * Works like mediumTopAppBar. The casts throw ClassCastException when title, navigationIcon or
 * actions are not lambdas of the expected composable types.
 */
fun largeTopAppBar(title: Any, modifier: Modifier, navigationIcon: Any, actions: Any, collapsedHeight: Float, expandedHeight: Float, windowInsets: WindowInsets, colors: TopAppBarColors, scrollBehavior: TopAppBarScrollBehavior?, changed: Int, defaults: Int, composer: Composer, flags: Int) =
    restart(changed, composer) { LargeTopAppBar(title as @Composable () -> Unit, modifier, navigationIcon as @Composable () -> Unit, actions as @Composable RowScope.() -> Unit, Dp(collapsedHeight), Dp(expandedHeight), windowInsets, colors, scrollBehavior) }

// The overload without enabled/threshold, which the copy calls, is hidden (deprecated): the
// visible one with those two left at their defaults.
fun pullToRefreshBox(isRefreshing: Boolean, onRefresh: () -> Unit, modifier: Modifier, state: PullToRefreshState, contentAlignment: Alignment, indicator: Any, content: Any, composer: Composer, changed: Int, defaults: Int) =
    invokeComposable({ PullToRefreshBox(isRefreshing, onRefresh, modifier, state, contentAlignment, indicator = indicator as @Composable BoxScope.() -> Unit, content = content as @Composable BoxScope.() -> Unit) }, composer, changed)

/**
 * minTouchTargetSize is a packed DpSize, two float bit patterns in one Long, which the library's
 * internal DpSize constructor unpacks.
 */
internal fun cursorHandle(offsetProvider: OffsetProvider, modifier: Modifier, minTouchTargetSize: Long, changed: Int, defaults: Int, composer: Composer, flags: Int) =
    restart(changed, composer) { CursorHandle(offsetProvider, modifier, DpSize(minTouchTargetSize)) }

/**
 * color holds a Color's packed bits. toULong keeps the same 64 bits, so the value round-trips
 * exactly; for example, -1L becomes ULong.MAX_VALUE.
 */
fun loadingIndicator(modifier: Modifier, color: Long, polygons: List<RoundedPolygon>, changed: Int, defaults: Int, composer: Composer, flags: Int) =
    restart(changed, composer) { LoadingIndicator(modifier, Color(color.toULong()), polygons) }

/**
 * windowInsets arrives as a composable lambda that returns WindowInsets, not as the insets
 * themselves, and is cast to that type.
 */
fun expandedFullScreenSearchBar(state: SearchBarState, inputField: Any, modifier: Modifier, collapsedShape: Shape, colors: SearchBarColors, tonalElevation: Float, shadowElevation: Float, windowInsets: Any, properties: DialogProperties, content: Any, changed: Int, defaults: Int, composer: Composer, flags: Int) =
    restart(changed, composer) { ExpandedFullScreenSearchBar(state, inputField as @Composable () -> Unit, modifier, collapsedShape, colors, Dp(tonalElevation), Dp(shadowElevation), windowInsets as @Composable () -> WindowInsets, properties, content as @Composable ColumnScope.() -> Unit) }

/**
 * The contained variant of expandedFullScreenSearchBar, with the same argument handling.
 */
fun expandedFullScreenContainedSearchBar(state: SearchBarState, inputField: Any, modifier: Modifier, collapsedShape: Shape, colors: SearchBarColors, tonalElevation: Float, shadowElevation: Float, windowInsets: Any, properties: DialogProperties, content: Any, changed: Int, defaults: Int, composer: Composer, flags: Int) =
    restart(changed, composer) { ExpandedFullScreenContainedSearchBar(state, inputField as @Composable () -> Unit, modifier, collapsedShape, colors, Dp(tonalElevation), Dp(shadowElevation), windowInsets as @Composable () -> WindowInsets, properties, content as @Composable ColumnScope.() -> Unit) }

/**
 * DragHandle is a member of BottomSheetDefaults, so the defaults object passed in is the receiver.
 * Width and height are wrapped in Dp and the packed color is rebuilt.
 */
fun dragHandle(defaults: BottomSheetDefaults, modifier: Modifier, width: Float, height: Float, shape: Shape, color: Long, changed: Int, defaultFlags: Int, composer: Composer, flags: Int) =
    restart(changed, composer) { defaults.DragHandle(modifier, Dp(width), Dp(height), shape, Color(color.toULong())) }

/**
 * Like dragHandle, but on TabRowDefaults: PrimaryIndicator gets Dp sizes and the rebuilt color, in
 * the library's parameter order.
 */
fun primaryIndicator(defaults: TabRowDefaults, modifier: Modifier, width: Float, height: Float, color: Long, shape: Shape, changed: Int, defaultFlags: Int, composer: Composer, flags: Int) =
    restart(changed, composer) { defaults.PrimaryIndicator(modifier, Dp(width), Dp(height), Color(color.toULong()), shape) }

/**
 * Both colors are packed Longs rebuilt into Color. The indicator is scoped to TabIndicatorScope,
 * unlike tabRow's.
 */
fun primaryTabRow(selectedTabIndex: Int, modifier: Modifier, containerColor: Long, contentColor: Long, indicator: Any, divider: Any, tabs: Any, changed: Int, defaults: Int, composer: Composer, flags: Int) =
    restart(changed, composer) { PrimaryTabRow(selectedTabIndex, modifier, Color(containerColor.toULong()), Color(contentColor.toULong()), indicator as @Composable TabIndicatorScope.() -> Unit, divider as @Composable () -> Unit, tabs as @Composable () -> Unit) }

/**
 * Works like primaryTabRow, but with SecondaryTabRow.
 */
fun secondaryTabRow(selectedTabIndex: Int, modifier: Modifier, containerColor: Long, contentColor: Long, indicator: Any, divider: Any, tabs: Any, changed: Int, defaults: Int, composer: Composer, flags: Int) =
    restart(changed, composer) { SecondaryTabRow(selectedTabIndex, modifier, Color(containerColor.toULong()), Color(contentColor.toULong()), indicator as @Composable TabIndicatorScope.() -> Unit, divider as @Composable () -> Unit, tabs as @Composable () -> Unit) }

/**
 * tabRow's indicator instead receives the list of TabPosition, so its cast target differs from the
 * other two rows.
 */
fun tabRow(selectedTabIndex: Int, modifier: Modifier, containerColor: Long, contentColor: Long, indicator: Any, divider: Any, tabs: Any, changed: Int, defaults: Int, composer: Composer, flags: Int) =
    restart(changed, composer) { TabRow(selectedTabIndex, modifier, Color(containerColor.toULong()), Color(contentColor.toULong()), indicator as @Composable (List<TabPosition>) -> Unit, divider as @Composable () -> Unit, tabs as @Composable () -> Unit) }

// A size in dp to pixels through the density (SheetDefaults' rememberSheetState lambdas).
fun toPx(density: Density, dp: Float): Float = with(density) { Dp(dp).toPx() }

// kotlinx.serialization's UIntArray builder: the boxed UIntArray over the given ints.
fun uintArrayOf(storage: IntArray): Any = storage.asUIntArray()

// A Dp's box (StringFormatter's inspector property).
fun boxDp(value: Float): Any = Dp(value)

// A Color's text, "Color(r, g, b, a, space)" (StringFormatter).
fun colorToString(value: Long): String = Color(value.toULong()).toString()

// DrawContext's size from its packed Size (StringFormatter).
fun setSize(drawContext: DrawContext, packedSize: Long) {
    // The high 32 bits hold the width's float bits and the low 32 bits the height's; for example,
    // 0x43C8000043480000 gives width 400 and height 200.
    drawContext.size = Size(Float.fromBits((packedSize ushr 32).toInt()), Float.fromBits(packedSize.toInt()))
}
