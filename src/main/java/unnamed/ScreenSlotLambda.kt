/*
 * Supplies three-argument callbacks whose captured values come from the three slots and whose
 * branch is fixed by kind. Kinds 1 to 3 cast the slots and arguments, hand them in order to helper
 * functions and return their results. Kind 0 and the last kind are composable bodies: p2 is the
 * Composer and p3 the changed flags. They either run their content inside matched groups or skip
 * to the group end, and they return Unit. Each slot and argument must match the type its branch
 * casts to.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DragHandleKt
import androidx.compose.material3.DragHandleSizes
import androidx.compose.material3.FloatingActionButtonMenuKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.carousel.CarouselItemScopeImpl
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnitKt
import androidx.compose.ui.unit.dp

/**
 * Three-argument callbacks for several screens, selected by [kind].
 */
class ScreenSlotLambda(
    private val slot0: Any?,
    private val slot1: Any?,
    private val slot2: Any?,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // Search box decoration: placeholder while the text is blank, then the inner field
                val valueHolder = slot0 as TextFieldValue
                val state = slot1 as BookstoreMetrics
                val placeholder = slot2 as String
                @Suppress("UNCHECKED_CAST")
                val innerTextField = p1 as (Composer, Int) -> Unit
                val composer = p2 as Composer
                var changed = p3 as Int
                // When the bits under 6 hold nothing for innerTextField, the composer compares its
                // instance with the last one. It records 4 if the instance changed or 2 if not, so
                // the later skip check and the mask passed on both see the result.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changedInstance(innerTextField)) 4 else 2)
                }
                // The body runs unless the bits under 0x13 equal exactly 18. Otherwise the skip
                // branch keeps the content from the last composition.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -25784291, changed, -1,
                            "com.priratra.chengziqipao.BookstoreSearchBox.<anonymous>.<anonymous>.<anonymous> (BookstoreScreen.kt:803)"
                        )
                    }
                    // When StringChecks reports the text blank, the placeholder is shown. It uses
                    // 16 sp when state.isCompact is true and 17 sp otherwise, and is ellipsized on
                    // overflow.
                    if (StringChecks.isBlank(valueHolder.text)) {
                        composer.startReplaceGroup(659399765)
                        TextKt.Text_Nvy7gAk(
                            placeholder, null, ColorKt.Color(4291348680L), null,
                            if (state.isCompact) TextUnitKt.getSp(16) else TextUnitKt.getSp(17), null,
                            FontWeight.SemiBold, null, 0L, null, null, 0L,
                            TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composer,
                            1573248, 24960, 241578
                        )
                    } else {
                        // The non-blank branch opens an empty group under its own key. This way
                        // the single endReplaceGroup after the if closes a group in either case,
                        // and the composer keeps the two branches apart.
                        composer.startReplaceGroup(659568901)
                    }
                    composer.endReplaceGroup()
                    // The inner field is composed after the if in both cases, so typing only adds
                    // or drops the placeholder. The field receives just the bits under 0xe of
                    // changed, and the trace is closed when invokeContent returns true.
                    if (ComposeHelpers.invokeContent(innerTextField, composer, changed and 0xe)) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Kinds 1 to 3 only forward their values: the slots come first, then the three
            // arguments, each cast to the type its helper takes.
            1 -> {
                return CarouselItemScopeImpl.a(
                    slot0 as CarouselItemScopeImpl,
                    slot1 as Shape,
                    slot2 as Density,
                    p1 as Path,
                    p2 as Size,
                    p3 as LayoutDirection
                )
            }

            2 -> {
                return DragHandleKt.f(
                    slot0 as DragHandleSizes,
                    slot1 as State<*>,
                    slot2 as MutableState<*>,
                    p1 as MeasureScope,
                    p2 as Measurable,
                    p3 as Constraints
                )
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                return FloatingActionButtonMenuKt.k(
                    slot0 as Density,
                    slot1 as (Any?) -> Any?,
                    slot2 as () -> Any?,
                    p1 as Path,
                    p2 as Size,
                    p3 as LayoutDirection
                )
            }

            else -> {
                // Pre-ad button content: label, or a spinner while either state is set
                val info = slot0 as PreAdInfo
                @Suppress("UNCHECKED_CAST")
                val loadingState = slot1 as MutableState<Boolean>
                @Suppress("UNCHECKED_CAST")
                val waitingState = slot2 as MutableState<Boolean>
                val composer = p2 as Composer
                val changed = p3 as Int
                // Uses the same skip rule as kind 0, but with mask 0x11 and target 16.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            167426399, changed, -1,
                            "com.priratra.chengziqipao.PreAdScreen.<anonymous>.<anonymous>.<anonymous> (PreAdScreen.kt:333)"
                        )
                    }
                    // The box fills its parent and paints a horizontal two-colour gradient inside
                    // a 28 dp rounded shape behind its child.
                    val modifier = Modifier.fillMaxSize().background(
                        Brush.horizontalGradient(listOf(Color(0xFFFF6B6B), Color(0xFFFF8E53))),
                        RoundedCornerShape(28.dp)
                    )
                    // The steps from here to endNode emit a Box directly. A top-start measure
                    // policy without propagated minimum constraints, the current key hash, the
                    // composition locals and the materialized modifier are all gathered before the
                    // node is opened.
                    val policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val constructor = ComposeUiNode.Constructor
                    // A missing applier goes to invalidApplier before any node is started.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    // A new node is created only while the composer is inserting, as on first
                    // composition; otherwise the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = Updater.constructor_impl(composer)
                    // Policy and locals are written before the key hash and the modifier. All of
                    // them go through composer1, the Updater view of the same composer.
                    LayoutHelpers.setPolicyAndLocals(ComposeUiNode.Companion, composer1, policy, composer1, localMap)
                    Updater.set_impl_2(
                        composer1,
                        materialized,
                        ComposeHelpers.updateCompositeKeyHash(ComposeUiNode.Companion, composer1, keyHash, composer1)
                    )
                    val boxScope: BoxScope = BoxScopeInstance
                    // The label shows only when both states are false. For example, loading true
                    // alone, or waiting true alone, shows the spinner instead.
                    if (!loadingState.value && !waitingState.value) {
                        composer.startReplaceGroup(-1663014485)
                        TextKt.Text_Nvy7gAk(
                            info.buttonText, with(boxScope) { Modifier.align(Alignment.Center) }, 0L, null,
                            TextUnitKt.getSp(18), null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 1597440, 0, 262060
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1663351796)
                        // The 24 dp white spinner with a 2 dp stroke is centred through the
                        // BoxScope align modifier, the same way as the label.
                        ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(
                            with(boxScope) { Modifier.size(24.dp).align(Alignment.Center) },
                            Color.Companion.getWhite_0d7_KjU(), Dp.constructor_impl(2.0f), 0L, 0, 0.0f,
                            composer, 432, 56
                        )
                        composer.endReplaceGroup()
                    }
                    // endNode closes the node opened by startReusableNode, whichever child was
                    // emitted.
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When the body is skipped, the composer keeps this group's previous content,
                    // including whether the label or the spinner was shown.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
