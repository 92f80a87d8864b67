/*
 * Invokes one of many two-argument actions, picked by _id, on the two captured values first and
 * second. Each branch casts both values to the types it expects, so a mismatch between _id and the
 * stored values ends in a ClassCastException. Most branches hand both values to a helper and
 * return its result. A few do the work inline: updating an audio state, focusing and showing the
 * keyboard, building an enum descriptor, drawing layered bitmaps onto a canvas, and collecting
 * alternative JSON names. Branches with no useful result return Unit.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.lazy.grid.LazyGridItemProviderKt
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextFieldKt
import androidx.compose.foundation.text.BasicTextKt
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.material3.AppBarMenuState
import androidx.compose.material3.ButtonGroupKt
import androidx.compose.material3.ButtonGroupMenuState
import androidx.compose.material3.ClickableAppBarItem
import androidx.compose.material3.ClickableButtonGroupItem
import androidx.compose.material3.DefaultModalWideNavigationRailOverride
import androidx.compose.material3.`ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1`
import androidx.compose.material3.ModalWideNavigationRailOverrideScope
import androidx.compose.material3.TooltipState
import androidx.compose.material3.internal.AnimatedShapeKt
import androidx.compose.material3.internal.BasicTooltipKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue

import coil3.ComponentRegistry
import coil3.fetch.Fetcher

import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.HomeConfigTab

import java.util.LinkedHashMap

import kotlinx.serialization.descriptors.SerialDescriptor

// Runs one of several captured actions, chosen by _id.
class LambdaDispatcher(val first: Any?, val second: Any?, val _id: Int) : ComposeAction {
    override fun invoke(): Any? {
        // Ids 0 to 28 have their own branch; any other value, negative ones included, falls to the
        // lazy-grid helper in the else branch.
        when (_id) {
            // Forwarding branches like this one return the helper's result unchanged; no value is
            // inspected here.
            0 -> return AndroidTextContextMenuToolbarProvider.a(first as CoroutineRef, second as ComposeAction)
            1 -> return AnimateAsStateKt.a(first as AnimationScope, second)
            2 -> return AnimatedShapeKt.a(first as AnimationScope, second as RoundedCornerShape)
            3 -> return AnimatedShapeKt.b(first as AnimationScope, second as CornerBasedShape)
            // Replaces the state's value with a new AudioState built from the summary's id and
            // type, false as its second argument, and the summary itself; Unit is returned.
            4 -> { val summary = first as BookSummary
                val state = second as MutableState<Any?>
                val sourceUrl = summary.sourceUrl
                state.value = if (sourceUrl != null && !StringUtils.isBlank(sourceUrl) && AdConfigHelper.areEqual(summary.type, "audio")) {
                    AudioState(summary.id, false, summary.type, summary)
                } else {
                    AudioState(summary.id, false, summary.type, summary)
                }
                return Unit
            }
            // Passes second, cast to TabType, to the callback and returns Unit.
            5 -> { (first as ActionCallback).invoke(second as TabType)
                return Unit
            }
            // Stores second as the holder's action, replacing any previous one.
            6 -> { (first as ActionHolder).action = second as ComposeAction
                return Unit
            }
            7 -> { val value = first as TextFieldValue
                val state = second as MutableState<Any?>
                return BasicTextFieldKt.s(state, value)
            }
            8 -> return BasicTextKt.s(first as TextLinkScope, second as AnnotatedString)
            9 -> return BasicTooltipKt.g(first as CoroutineScope2, second as TooltipState)
            10 -> { (first as ActionCallback).invoke(second as String)
                return Unit
            }
            // Focus is requested first and the keyboard is shown afterwards. A throwing
            // requestFocus, for instance when the requester is not attached to a node, is
            // swallowed so that show() still runs.
            11 -> { val controller = first as SoftwareKeyboardController?
                val requester = second as FocusRequester
                try {
                    requester.requestFocus()
                } catch (e: Throwable) {
                    // ignore
                }
                // A null controller means no keyboard is shown.
                controller?.show()
                return Unit
            }
            // Only the tab's title reaches the callback, not the tab itself.
            12 -> { val tab = second as HomeConfigTab
                (first as ActionCallback).invoke(tab.title)
                return Unit
            }
            13 -> return ButtonGroupKt.g(first as AnimationSpec<Any?>, second as State<Any?>)
            14 -> return ClickableAppBarItem.g(first as ClickableAppBarItem, second as AppBarMenuState)
            15 -> return ClickableButtonGroupItem.d(first as ClickableButtonGroupItem, second as ButtonGroupMenuState)
            16 -> return ComponentRegistry.Builder.d(first as Fetcher.Factory<*>, second as FetcherFactoryEntry)
            17 -> return CompositionErrorContextImpl.a(first as CompositionErrorContextImpl, second)
            18 -> return DefaultModalWideNavigationRailOverride.i(first as AnimationScope, second as ModalWideNavigationRailOverrideScope)
            19 -> return DefaultModalWideNavigationRailOverride.a(first as CoroutineScope2, second as ModalWideNavigationRailOverrideScope)
            20 -> return DefaultModalWideNavigationRailOverride.h(first as CoroutineScope2, second as Animatable<Any?, *>)
            21 -> return DefaultTextContextMenuDropdownProvider_androidKt.k(first as TextContextMenuItem, second as TextContextMenuSession)
            22 -> return DefaultTextContextMenuDropdownProvider_androidKt.e(first as TextContextMenuDataProvider, second as ComposeAction)
            23 -> { val names = first as EnumValues
                val name = second as String
                // Builds a descriptor sized to the constant count and adds one element per
                // constant, named by Enum.name in the array's order, each with false as the second
                // argument. An empty array gives a descriptor with no elements.
                val values = names.values as Array<Enum<*>>
                val descriptor = ListSerialDescriptor(name, values.size)
                for (entry in values) {
                    descriptor.addElement(entry.name, false)
                }
                return descriptor
            }
            24 -> { val name = first as String
                val state = second as MutableState<Any?>
                return `ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1`.g(name, state)
            }
            25 -> { val ref = first as CoroutineRef
                val focus = second as FocusableNode
                return FocusableNode.b(ref, focus)
            }
            26 -> { val composer = first as GapComposer
                val ref = second as MovableContentStateReference
                return GapComposer.c(composer, ref)
            }
            // Draws four layers in order, each under its own clip path. Each save is paired with
            // restoreToCount in a finally block, so a failing draw, such as a null bitmap hitting
            // !!, cannot leave the clip on the canvas.
            27 -> { val canvas = first as Canvas
                val state = second as PathState
                val clipPath = state.clipPathBase
                var save = canvas.save()
                canvas.clipPath(clipPath)
                try {
                    val base = state.baseBitmap!!
                    // The base bitmap is drawn unscaled at the origin, then drawContent paints on
                    // top of it within the same clip.
                    canvas.drawBitmap(base, 0f, 0f, null)
                    state.drawContent(canvas)
                } finally {
                    canvas.restoreToCount(save)
                }
                val clipPathMid = state.clipPathMid
                save = canvas.save()
                canvas.clipPath(clipPathMid)
                try {
                    val mesh = state.meshBitmap!!
                    // drawBitmapMesh needs at least (meshWidth + 1) * (meshHeight + 1) * 2 floats
                    // in the vertex array, so a 20 by 20 mesh needs 882. This pass uses meshVertsA
                    // and no paint.
                    canvas.drawBitmapMesh(mesh, state.meshWidth, state.meshHeight, state.meshVertsA, 0, null, 0, null)
                } finally {
                    canvas.restoreToCount(save)
                }
                val clipPathTop = state.clipPathTop
                save = canvas.save()
                canvas.clipPath(clipPathTop)
                try {
                    val mesh = state.meshBitmap!!
                    // The same bitmap is drawn again through meshVertsB, under the top clip, with
                    // the Paint held in paintState.
                    canvas.drawBitmapMesh(mesh, state.meshWidth, state.meshHeight, state.meshVertsB, 0, null, 0, state.paintState.value as Paint)
                } finally {
                    canvas.restoreToCount(save)
                }
                val startPoint = state.startPoint
                val matrix = state.matrix
                val pivot = state.pivot
                // The last layer is drawn only when currentWidth is non-zero. Its bitmap is
                // created on first use and cached in arrowBitmap for later calls.
                if (state.currentWidth() != 0f) {
                    if (state.arrowBitmap == null) {
                        val builder = PathState.createBitmap(state, PathBuilderLambda(1), 1)
                        state.arrowBitmap = builder
                    }
                    val endPoint = state.endPoint
                    val dx = endPoint.x - pivot.x
                    // This is the angle from pivot to endPoint minus 90 degrees. With endPoint 10
                    // px straight below pivot, atan2(10, 0) is 90, so the rotation is 0.
                    val degrees = Math.toDegrees(Math.atan2((endPoint.y - pivot.y).toDouble(), dx.toDouble())).toFloat() - 90f
                    // The horizontal scale maps the bitmap width to currentWidth, e.g. 30 / 60 =
                    // 0.5. The vertical scale is the raw pivot-to-startPoint distance, e.g. 5 for
                    // an offset of (3, 4).
                    val scaleX = state.currentWidth() / state.arrowBitmap!!.width
                    val cornerType = state.cornerType()
                    val len = Math.hypot((startPoint.x - pivot.x).toDouble(), (startPoint.y - pivot.y).toDouble())
                    val scaleY = len.toFloat()
                    // Post operations apply scale, then rotation about the origin, then
                    // translation, so the bitmap's top-left ends at the anchor. The anchor is
                    // pivot for ordinal 0, startPoint with an extra 180 degrees for ordinal 1, and
                    // pivot without rotation for any other ordinal.
                    when (cornerType.ordinal) {
                        0 -> {
                            matrix.reset()
                            matrix.postScale(scaleX, scaleY)
                            matrix.postRotate(degrees)
                            matrix.postTranslate(pivot.x, pivot.y)
                        }
                        1 -> {
                            matrix.reset()
                            matrix.postScale(scaleX, scaleY)
                            matrix.postRotate(degrees + 180f)
                            matrix.postTranslate(startPoint.x, startPoint.y)
                        }
                        else -> {
                            matrix.reset()
                            matrix.postScale(scaleX, scaleY)
                            matrix.postTranslate(pivot.x, pivot.y)
                        }
                    }
                    val clipPathEnd = state.clipPathEnd
                    save = canvas.save()
                    canvas.clipPath(clipPathEnd)
                    try {
                        val arrow = state.arrowBitmap!!
                        canvas.drawBitmap(arrow, matrix, null)
                    } finally {
                        canvas.restoreToCount(save)
                    }
                }
                return Unit
            }
            // Maps each name from an element's JsonNames annotation to that element's index, after
            // the descriptor properties are checked against json.
            28 -> { val descriptor = first as SerialDescriptor
                val json = second as JsonFormat
                val names = LinkedHashMap<String, Int>()
                val config = json.configuration
                AdConfigHelper.checkDescriptorProperties(json, descriptor)
                var i = 0
                val elements = descriptor.elementsCount
                while (i < elements) {
                    val annotations = descriptor.getElementAnnotations(i)
                    // singleOrNull treats an element with zero JsonNames annotations and one with
                    // several alike, adding no names for it.
                    val jsonNames = annotations.filterIsInstance<JsonNames>().singleOrNull()
                    if (jsonNames != null) {
                        val suggestedNames = jsonNames.names
                        if (suggestedNames != null) {
                            for (name in suggestedNames) {
                                // The message label is enum value when descriptor.kind equals
                                // DefaultPriority.DEFAULT_INSTANCE, and property otherwise.
                                val kind = if (AdConfigHelper.areEqual(descriptor.kind, DefaultPriority.DEFAULT_INSTANCE)) "enum value" else "property"
                                // A name already claimed throws and names both elements. If
                                // element 0 lists a and b and element 2 lists b, reaching b at i =
                                // 2 reports elements 2 and 0.
                                if (names.containsKey(name)) {
                                    throw JsonException("The suggested name '" + name + "' for " + kind + " " + descriptor.getElementName(i) + " is already one of the names for " + kind + " " + descriptor.getElementName((MapsKt.getValue(name, names) as Number).toInt()) + " in " + descriptor)
                                }
                                // Repeats of a name within a single element also hit the check
                                // above, since the earlier occurrence is stored first.
                                names[name] = i
                            }
                        }
                    }
                    i++
                }
                // With no names, EmptyMap.INSTANCE is returned instead of the empty LinkedHashMap;
                // otherwise the map keeps insertion order, element by element.
                return if (names.isEmpty()) EmptyMap.INSTANCE else names
            }
            else -> return LazyGridItemProviderKt.b(first as State<Any?>, second as LazyGridState)
        }
    }
}
