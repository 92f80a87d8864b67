/*
 * Implements one (Any?) -> Any? function object that stands in for many different lambdas. Three
 * captured values are stored as first, second and third, and kind selects which body runs when the
 * function is invoked with its single argument. Most kinds cast the captured values and the
 * argument to fixed types, forward them to a library or app function and return its result. A few
 * build lazy list or grid items, register listeners, launch work or draw text directly. The kind
 * must match the stored values, because every branch casts without checking and a mismatch throws
 * at invocation.
 */
package unnamed

import android.content.Context
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.foundation.BasicTooltipKt
import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.border.BorderLogic
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.text.BasicTextFieldKt
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldDelegate
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.foundation.text.selection.SelectionGesturesKt
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.BottomAppBarState
import androidx.compose.material3.DateRangePickerKt
import androidx.compose.material3.DragHandleColors
import androidx.compose.material3.DragHandleKt
import androidx.compose.material3.DragHandleShapes
import androidx.compose.material3.EnterAlwaysSearchBarScrollBehavior
import androidx.compose.material3.FloatingToolbarKt
import androidx.compose.material3.FloatingToolbarState
import androidx.compose.material3.ListItemKt
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.SearchBarState
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.TooltipState
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.internal.AccessibilityServiceStateProvider_androidKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.lifecycle.LifecycleOwner
import com.priratra.chengziqipao.Episode
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Single-argument lambdas of several kinds, picked by [kind].
class ComposeLambdaDispatcher(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Fixes kind to 4 and stores the arguments by name, so the Function1 passed first becomes
     * second.
     */
    constructor(second: Function1<*, *>, first: MutableState<*>, third: MutableState<*>) :
        this(first, second, third, 4)

    /**
     * Takes the Function0 as its first parameter but stores it as third; the named arguments map
     * back onto the primary order.
     */
    constructor(third: Function0<*>, first: Any?, second: Any?, kind: Int) :
        this(first, second, third, kind)

    /**
     * Takes the Function1 in third position but stores it as second.
     */
    constructor(first: Any?, third: Any?, second: Function1<*, *>, kind: Int) :
        this(first, second, third, kind)

    /**
     * Dispatches on kind at each call. Kinds 0 to 28 have their own branch, and any other value
     * falls through to the text field delegate branch at the end.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> AccessibilityServiceStateProvider_androidKt.f(
            first as LifecycleOwner,
            second as Function1<*, *>,
            third as Function0<*>,
            arg as DisposableEffectScope,
        )

        1 -> AppBarKt.y(first as Ref.FloatRef, second as TopAppBarState, third as Ref.FloatRef, arg as AnimationScope<*, *>)

        2 -> AppBarKt.d(first as Ref.FloatRef, second as BottomAppBarState, third as Ref.FloatRef, arg as AnimationScope<*, *>)

        // Each invocation adds a new listener, built from the list, state and callback, to the
        // shared ListenerRegistry.listeners. It then returns a DisposeResult wrapping a
        // ListenerRemoval for that same listener.
        3 -> {
            val list = first as SnapshotStateList<*>
            val state = second as TrackedState
            val callback = third as RegistryCallback
            val listener = RegistryListener(list, state, callback, 0)
            ListenerRegistry.listeners.add(listener)
            val removal = ListenerRemoval(listener, 26)
            DisposeResult(removal, 1)
        }

        // This is the kind that the three-argument constructor produces; the call passes second
        // before first.
        4 -> BasicTextFieldKt.u(second as Function1<*, *>, first as MutableState<*>, third as MutableState<*>, arg as TextFieldValue)

        5 -> BasicTooltipKt.c(first as String, second as CoroutineScope, third as BasicTooltipState, arg as SemanticsPropertyReceiver)

        6 -> androidx.compose.material3.internal.BasicTooltipKt.h(
            first as CoroutineScope,
            second as MutableState<*>,
            third as TooltipState,
            arg as FocusState,
        )

        7 -> androidx.compose.material3.internal.BasicTooltipKt.j(
            first as String,
            second as CoroutineScope,
            third as TooltipState,
            arg as SemanticsPropertyReceiver,
        )

        8 -> {
            val list = first as List<*>
            val handler = second as Function1<*, *>
            val options = third as ItemOptions
            val scope = arg as LazyGridScope
            val keySelector = GridKeySelector(9)
            // Registers one grid item per list element with no span. Item keys come from
            // IndexedKey over the list, content types come from ItemContentType, and the content
            // lambda captures the list, handler and options.
            scope.items(
                list.size,
                IndexedKey(keySelector, list, 1),
                null,
                ItemContentType(list, 0),
                composableLambdaInstance(-1117249557, true, ItemContent(list, handler, options)),
            )
            Unit
        }

        9 -> BorderLogic.e(first as BorderLogic, second as RoundRect, third as Brush, arg as DrawScope)

        10 -> BorderLogic.b(first as BorderLogic, second as Rect, third as Brush, arg as DrawScope)

        11 -> CoreTextFieldKt.b(first as LegacyTextFieldState, second as TextFieldValue, third as OffsetMapping, arg as DrawScope)

        // All three Long values may be null.
        12 -> DateRangePickerKt.z(first as Long?, second as Long?, third as Function2<*, *, *>, arg as Long?)

        13 -> DefaultTextContextMenuDropdownProvider_androidKt.j(
            first as TextContextMenuData,
            second as Context,
            third as TextContextMenuSession,
            arg as ContextMenuScope,
        )

        14 -> DragHandleKt.a(first as DragHandleShapes, second as State<*>, third as MutableState<*>, arg as GraphicsLayerScope)

        15 -> DragHandleKt.e(first as DragHandleColors, second as State<*>, third as MutableState<*>, arg as DrawScope)

        // Passes third ahead of first and second, so the Function0 must be stored in third.
        16 -> EnterAlwaysSearchBarScrollBehavior.Companion.a(
            third as Function0<*>,
            first as AnimationSpec<*>,
            second as DecayAnimationSpec<*>,
            arg as List<*>,
        )

        17 -> FloatingToolbarKt.E(first as Ref.FloatRef, second as FloatingToolbarState, third as Ref.FloatRef, arg as AnimationScope<*, *>)

        18 -> {
            val owner = first as LifecycleOwner
            val handler = third as LifecycleHandler
            val callback = second as Function1<*, *>
            // The same ObjectRef instance, starting with a null element, is handed to both the
            // listener and the returned LifecycleDisposer.
            val observerRef = Ref.ObjectRef<Any?>()
            val listener = LifecycleListener(handler, observerRef, callback, 0)
            // The observer is added on every invocation, and the result is the LifecycleDisposer
            // holding the owner, the listener and the shared reference rather than Unit.
            owner.lifecycle.addObserver(listener)
            LifecycleDisposer(owner, listener, observerRef)
        }

        19 -> ListItemKt.o(first as Density, second as Shape, third as State<*>, arg as GraphicsLayerScope)

        20 -> {
            val store = first as FileStore
            val name = second as String
            val file = third as File
            val value = arg as String
            // Launches FileTask in AppScope.scope without waiting. Invoke returns the launched Job
            // at once, and the task runs independently of the caller's scope.
            AppScope.scope.launch(block = FileTask(store, name, file, value, null, 2))
        }

        // Passes third first, so the Function0 must sit in third.
        21 -> OutlinedTextFieldKt.a(third as Function0<*>, first as PaddingValues, second as Alignment.Horizontal, arg as ContentDrawScope)

        22 -> {
            val list = first as List<*>
            val episode = third as Episode
            val handler = second as Function1<*, *>
            val scope = arg as LazyListScope
            // Follows the same item pattern as kind 8 but on a LazyListScope: one item per
            // element, keys from IndexedKey with a ListKeySelector, and content capturing the
            // list, episode and handler.
            val keySelector = ListKeySelector(27)
            scope.items(
                list.size,
                IndexedKey(keySelector, list, 2),
                ItemContentType(list, 2),
                composableLambdaInstance(2039820996, true, ItemContent(list, episode, handler, 3)),
            )
            Unit
        }

        23 -> {
            val controller = first as EpisodeRepository
            val duration: LongState = second as MutableLongState
            val position = third as MutableLongState
            val fraction = arg as Float
            // Scales the duration by the fraction, and toLong truncates toward zero; for example,
            // 0.25 of 60000 gives 15000. The result is stored in position before seeking, so the
            // state and the seek use the same value.
            position.longValue = (duration.longValue * fraction).toLong()
            controller.seekTo(position.longValue)
            Unit
        }

        24 -> {
            val text = first as TextLayoutResult
            val shadowText = second as TextLayoutResult
            val alpha = third as State<*>
            val scope: DrawScope = arg as ContentDrawScope
            val width = text.size.width
            val height = text.size.height
            // Centers the text in the draw area.
            val x = (scope.size.width - width) / 2.0F
            val y = (scope.size.height - height) / 2.0F
            val shadowColor = Color.Black.copy(alpha = (alpha.value as Number).toFloat())
            // The shadow layout is drawn first, in black at the same offset, so the white text
            // drawn next lands on top. Both draws use alpha's current value, which must be a
            // Number.
            scope.drawText(shadowText, shadowColor, Offset(x, y))
            scope.drawText(text, Color.White.copy(alpha = (alpha.value as Number).toFloat()), Offset(x, y))
            Unit
        }

        25 -> SearchBarDefaults.t(first as String, second as SearchBarState, third as String, arg as SemanticsPropertyReceiver)

        26 -> {
            val state: State<*> = first as MutableState<*>
            val text = third as String
            val handler = second as Function1<*, *>
            val scope = arg as LazyListScope
            // Reads the items from the state each time the builder runs. Because key is null,
            // items are keyed by position.
            val items = state.value as List<*>
            scope.items(
                items.size,
                null,
                ItemContentType(items, 4),
                composableLambdaInstance(802480018, true, ItemContent(items, text, handler, 4)),
            )
            Unit
        }

        27 -> SelectionGesturesKt.c(
            first as MouseSelectionObserver,
            second as SelectionAdjustment,
            third as Ref.BooleanRef,
            arg as PointerInputChange,
        )

        28 -> {
            val density = first as Density
            val positionalThreshold = second as Function1<*, *>
            val velocityThreshold = third as Function1<*, *>
            // Moves arg to the front, ahead of the density and both threshold functions.
            SwipeToDismissBoxState.Companion.a(arg as SwipeToDismissBoxValue, density, positionalThreshold, velocityThreshold)
        }

        else -> TextFieldDelegate.Companion.a(
            first as EditProcessor,
            second as Function1<*, *>,
            third as Ref.ObjectRef<*>,
            arg as List<*>,
        )
    }
}
