package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt

import com.priratra.chengziqipao.BookSummary

// List item with the cover, title, subtitle, episode count and the read/listen button.
class BookSummaryItem(
    val summary: BookSummary,
    val titleColor: Long,
    val descriptionColor: Long,
    val episodes: List<*>,
    val startReadingAction: ComposeAction?,
    val listenAction: ComposeFunction3?,
    val listenHost: CoroutineScope2,
    val listenState: ContentLambda3Alt
) : ComposeFunction3 {
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        scopeArg as LazyItemScope
        val composer = composerArg as Composer
        val changed = changedArg as Int
        // Runs the body unless the changed bits equal 16; in that case nothing is emitted and the
        // group is skipped at the else branch.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-379742576, changed, -1,
                        "com.priratra.chengziqipao.CrawlerAudioBookDetail.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SecondaryScreens.kt:256)")
            }
            val companion = Modifier.Companion
            val modifier = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
            val centerHorizontally = Alignment.Companion.getCenterHorizontally()
            val policy: MeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally,
                    composer, 48)
            val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val currentCompositionLocalMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val modifier1 = ComposedModifierKt.materializeModifier(composer, modifier)
            val companion1 = ComposeUiNode.Companion
            val constructor = companion1.getConstructor()
            // A layout node can only be emitted under an applier; without one the code goes
            // through invalidApplier before touching nodes.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            // When not inserting, the existing node is reused, so the policy, locals and modifier
            // below are written on every pass and must not be made insert-only.
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val composer1 = Updater.constructor_impl(composer)
            // Measure policy and composition locals are set before the modifier, so the modifier
            // is applied to a node that already has its locals.
            NodeUpdaters.setMeasurePolicyAndLocals(companion1, composer1, policy, composer1, currentCompositionLocalMap)
            Updater.set_impl_2(composer1, modifier1,
                    NodeKeyHashes.setKeyHashAndGetModifierSetter(companion1, composer1, hashCode, composer1))
            val columnScope = ColumnScopeInstance.INSTANCE
            // The cover is 160 by 213 dp, about a 3:4 width to height ratio.
            val coverModifier = SizeKt.size_VpY3zN4(companion, Dp.constructor_impl(160.0f),
                    Dp.constructor_impl(213.0f))
            val coverChanged = BookSummary.`$stable` or 0x30
            AppScaffoldKt.BookCover(summary, coverModifier, false, composer, coverChanged, 4)
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(20.0f)), composer, 6)
            val title = summary.title
            val titleSize = TextUnitKt.getSp(24)
            val black = FontWeight.Companion.getBlack()
            val ellipsis = TextOverflow.Companion.getEllipsis_gIe3tQ8()
            // The title is cut to at most 2 lines and ends in an ellipsis; the subtitle and count
            // lines have no such limit.
            TextKt.Text_Nvy7gAk(title, null, titleColor, null, titleSize, null, black, null, 0L, null, null, 0L, ellipsis,
                    false, 2, 0, null, null, composer, 1597824, 24960, 241578)
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(6.0f)), composer, 6)
            val subtitle = BookKeys.subtitleOf(summary)
            val subtitleSize = TextUnitKt.getSp(15)
            TextKt.Text_Nvy7gAk(subtitle, null, descriptionColor, null, subtitleSize, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null, composer, 24960, 0, 262122)
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(4.0f)), composer, 6)
            val chapters = episodes
            // The count shown is the size of the episode list, joined with the two fixed text
            // pieces; an empty list shows 0.
            TextKt.Text_Nvy7gAk(UrlUtils.concat(chapters.size, "共", "集（外部源）"), null, descriptionColor, null,
                    TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    24960, 0, 262122)
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(22.0f)), composer, 6)
            val start = startReadingAction
            // A reading action wins over listening; the two branches use different group keys so
            // switching between them replaces the slots instead of mixing them.
            if (start != null) {
                composer.startReplaceGroup(1356927097)
                AppScaffoldKt.PrimaryButton("开始阅读", start, SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null),
                        composer, 390)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1357158760)
                val listen = listenAction
                // Every value captured by the listen handler is a remember key, so a change to any
                // of them gives a new handler instead of one holding old values.
                val keysChanged = composer.changed(listen) or composer.changedInstance(summary) or
                        composer.changedInstance(chapters)
                val host = listenHost
                val keysWithHostChanged = keysChanged or composer.changedInstance(host)
                val state = listenState
                val anyChanged = keysWithHostChanged or composer.changed(state)
                var listenHandler = composer.rememberedValue()
                // Empty means nothing is stored yet, which is always the case on first
                // composition.
                if (anyChanged || listenHandler == Composer.Companion.getEmpty()) {
                    val action = BookActionLambda(listen, summary, chapters, host, state, 1)
                    composer.updateRememberedValue(action)
                    listenHandler = action
                }
                AppScaffoldKt.PrimaryButton("开始听书", listenHandler as ComposeAction,
                        SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null), composer, 390)
                composer.endReplaceGroup()
            }
            // Closes the node opened by startReusableNode; the two calls must stay paired on every
            // path through the body.
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
