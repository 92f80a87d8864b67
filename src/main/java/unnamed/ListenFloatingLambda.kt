/*
 * Implements one three-argument composable lambda whose behaviour is fixed by tag at construction,
 * so one class serves as three different content blocks. Each secondary constructor sets the tag
 * and parks its arguments in seven untyped fields, which invoke casts back to their real types;
 * for tags 1 and 2 the field names do not describe what they hold. On every call p2 is the
 * composer and p3 the changed flags: tags 1 and 2 use them to run or skip their body, while tag 0
 * forwards them. The floating player gives its vertical offset state to both the collapsed handle
 * and the expanded panel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.priratra.chengziqipao.BookDetail
import com.priratra.chengziqipao.ReaderProgressState

/**
 * 按 [tag] 区分的三段组合 lambda：
 * - 0：上下文菜单项；
 * - 1：BoxWithConstraints 内的听书悬浮播放器（收起时为侧边把手，展开时为可拖动面板）；
 * - 2：书籍详情列表项。
 */
class ListenFloatingLambda private constructor(
    private val tag: Int,
    private val compact: Boolean,
    private val menuCallback: Any,
    private val callbackOwner: Any,
    private val scopeHolder: Any,
    private val modifier: Any,
    private val contentLambda: Any,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Tag 0: the arguments map one to one onto the like-named fields, except that scope is stored
     * in scopeHolder.
     */
    constructor(
        callbackOwner: Function2<ContextMenuColors, Composer, Unit>,
        scope: ContextMenuScope,
        modifier: Modifier,
        compact: Boolean,
        menuCallback: Function3<ContextMenuScope, Composer, Int, Unit>,
        contentLambda: Function0<Unit>,
    ) : this(0, compact, menuCallback, callbackOwner, scope, modifier, contentLambda)

    /**
     * Tag 2: the book detail is kept in modifier and the progress state in contentLambda, and
     * invoke reads them back from there.
     */
    constructor(detail: BookDetail, compact: Boolean, menuCallback: Function1<Any?, Unit>, callbackOwner: Function2<Any?, Any?, Unit>, scopeHolder: Function2<Any?, Any?, Unit>, state: MutableState<ReaderProgressState?>) : this(2, compact, menuCallback, callbackOwner, scopeHolder, detail, state)

    /**
     * Tag 1 shuffles its arguments into the fields: contentLambda goes to menuCallback (read back
     * as onExpand), menuCallback to callbackOwner (onClose), state1 to modifier (offsetY) and
     * state2 to contentLambda (offsetX).
     */
    constructor(compact: Boolean, contentLambda: Function0<Unit>, menuCallback: Function0<Unit>, scopeHolder: KeyValueStore, state1: MutableFloatState, state2: MutableFloatState) : this(1, compact, contentLambda, menuCallback, scopeHolder, state1, state2)

    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Tag 0 passes the six captured values first, then the three call arguments cast to
        // colours, composer and flags. A tag other than 0, 1 or 2 does nothing.
        when (tag) {
            // R8's ContextMenuScope.a: the private content lambda of ContextMenuScope.item.
            0 -> callPrivateStatic("androidx.compose.foundation.contextmenu.ContextMenuScope", "item\$lambda\$0", (callbackOwner as Function2<ContextMenuColors, Composer, Unit>), (scopeHolder as ContextMenuScope), (modifier as Modifier), compact, (menuCallback as Function3<ContextMenuScope, Composer, Int, Unit>), (contentLambda as Function0<Unit>), p1 as ContextMenuColors, p2 as Composer, p3 as Int)
            1 -> {
                val onExpand = menuCallback as Function0<Unit>
                val onClose = callbackOwner as Function0<Unit>
                val positionStore = scopeHolder as KeyValueStore
                val offsetY = modifier as MutableFloatState
                val offsetX = contentLambda as MutableFloatState
                val scope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                var changed = p3 as Int
                // If the caller left the scope's bits undetermined (the bits under mask 6 are
                // clear), they are filled in from composer.changed: 4 when the scope differs from
                // the last run, 2 when it is the same.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                // Skipping is allowed only when the flags read 18 under mask 0x13: scope known
                // unchanged (2), bit 16 set and bit 0 clear. For example, p3 = 16 with an
                // unchanged scope gives 18, so the body may be skipped; p3 = 0 gives 2, and the
                // body runs.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(824159442, changed, -1, "com.priratra.chengziqipao.BookstoreFloatingListenPlayer.<anonymous> (ListenScreen.kt:389)")
                    }
                    // Density is needed to turn the dp limits below into pixel bounds.
                    val density = composer.consume(LocalDensity)
                    val panelWidth = 150.dp
                    val panelHeight = 54.dp
                    val handleWidth = 27.dp
                    val handleHeight = 52.dp
                    // 拖动范围上限（像素），尺寸不足时取 0
                    val maxX = with(density) { (scope.maxWidth - panelWidth).coerceAtLeast(0.dp).toPx() }
                    val maxY = with(density) { (scope.maxHeight - panelHeight).coerceAtLeast(0.dp).toPx() }
                    // The handle uses its own height, so its bound differs from the panel's: with
                    // maxHeight 600.dp at density 2, the panel gets (600 − 54) × 2 = 1092 px and
                    // the handle (600 − 52) × 2 = 1096 px.
                    val handleMaxY = with(density) { (scope.maxHeight - handleHeight).coerceAtLeast(0.dp).toPx() }
                    // The two branches sit in replace groups with different keys, so their
                    // remembered slots are kept apart when compact differs between instances.
                    if (compact) {
                        composer.startReplaceGroup(-1793593865)
                        // The offset provider is rebuilt whenever handleMaxY changes, so it never
                        // keeps a stale bound; it receives offsetY, the same vertical state the
                        // expanded panel gets.
                        val boundChanged = composer.changed(handleMaxY)
                        var handleOffset = composer.rememberedValue()
                        if (boundChanged || handleOffset === Composer.Empty) {
                            handleOffset = CollapsedOffsetProvider(offsetY, handleMaxY)
                            composer.updateRememberedValue(handleOffset)
                        }
                        val handleModifier = Modifier
                            .offset(handleOffset as Density.() -> IntOffset)
                            .width(handleWidth)
                            .height(handleHeight)
                            .clip(RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp))
                            .background(Color(0xE69A7D77))
                            .clickable(onClick = onExpand)
                        // A Box layout node is emitted by hand, with centre alignment and without
                        // propagating minimum constraints.
                        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                        val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                        val localMap = composer.currentCompositionLocalMap
                        val materialized = composer.materialize(handleModifier)
                        val nodeConstructor = ComposeUiNode.Constructor
                        // The node must be started before the Updater writes its measure policy,
                        // locals, key hash and modifier. It is closed with endNode only after the
                        // icon child has been emitted.
                        if (composer.applier !is Applier<*>) {
                            invalidApplier()
                        }
                        composer.startReusableNode()
                        // A new node is created on first insertion; on later compositions the
                        // existing one is reused.
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        val updater = Updater<ComposeUiNode>(composer)
                        updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        updater.set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                        updater.set(materialized, ComposeUiNode.SetModifier)
                        invokeComposable({ Icon(Icons.Rounded.KeyboardArrowRight, "展开听书悬浮窗", Modifier.size(23.dp), Color.White.copy(alpha = 0.92f)) }, composer, 0)
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1792823391)
                        // A change in either bound rebuilds the offset provider with the new maxX
                        // and maxY, alongside both offset states.
                        val boundsChanged = composer.changed(maxX) or composer.changed(maxY)
                        var panelOffset = composer.rememberedValue()
                        if (boundsChanged || panelOffset === Composer.Empty) {
                            panelOffset = FloatingOffsetProvider(maxX, maxY, offsetX, offsetY, 1)
                            composer.updateRememberedValue(panelOffset)
                        }
                        val panelModifier = Modifier.offset(panelOffset as Density.() -> IntOffset)
                        // The drag handler also depends on the position store instance, so a
                        // different store yields a new handler. The two rememberedValue calls must
                        // stay in this order because slots are read by position.
                        val handlerChanged = composer.changedInstance(positionStore) or composer.changed(maxX) or composer.changed(maxY)
                        var dragHandler = composer.rememberedValue()
                        if (handlerChanged || dragHandler === Composer.Empty) {
                            dragHandler = DragGestureHandler(positionStore, offsetX, offsetY, maxX, maxY, 0)
                            composer.updateRememberedValue(dragHandler)
                        }
                        // pointerInput is keyed on maxX and maxY, so its gesture handling restarts
                        // whenever the bounds change.
                        ListenFloatingPanels.expandedPanel(onClose, panelModifier.pointerInput(maxX, maxY, dragHandler as PointerInputEventHandler), composer, 0, 0)
                        composer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When skipped, the content emitted by the previous run is kept as it is.
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val detail = (modifier as BookDetail)
                val state = (contentLambda as MutableState<ReaderProgressState?>)
                val composer = p2 as Composer
                val changed = p3 as Int
                // Here, under mask 0x11, only bit 16 set with bit 0 clear allows skipping. p1 is
                // never read by this branch.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-940224516, changed, -1, "com.priratra.chengziqipao.BookDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SecondaryScreens.kt:654)")
                    }
                    // Reading state.value during composition subscribes this block, so a new
                    // progress value recomposes the header.
                    val progress = state.value
                    BookDetailItems.headerSection(detail, compact, (menuCallback as Function1<Any?, Unit>), (callbackOwner as Function2<Any?, Any?, Unit>), (scopeHolder as Function2<Any?, Any?, Unit>), progress, composer, 392)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
