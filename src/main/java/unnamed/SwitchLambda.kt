/*
 * Bundles many two-argument actions into one ComposeAction class and picks one by kind when
 * invoked. Each branch casts first and second to the types it needs, so a mismatched pair throws
 * ClassCastException rather than being ignored. Most kinds hand the pair to a static helper and
 * return its result. The rest act inline and return Unit: they save a chosen voice, draw a page's
 * text, match a regex or open a book in audio mode, among others.
 */
package unnamed

import android.graphics.Canvas
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.pager.LazyLayoutPagerKt
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.internal.CodepointTransformation
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.material3.AppBarMenuState
import androidx.compose.material3.AppBarWithSearchColors
import androidx.compose.material3.ButtonGroupMenuState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.NavigationBarKt
import androidx.compose.material3.NavigationDrawerKt
import androidx.compose.material3.SearchBarKt
import androidx.compose.material3.SearchBarScrollBehavior
import androidx.compose.material3.SwipeToDismissBoxKt
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.ToggleableAppBarItem
import androidx.compose.material3.ToggleableButtonGroupItem
import androidx.compose.material3.WideNavigationRailStateKt
import androidx.compose.material3.WideNavigationRailValue
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.LinkComposer
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NextFrameEndCallbackQueue
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.retain.RetainKt
import androidx.compose.runtime.retain.RetainedValueHolder
import androidx.compose.runtime.retain.RetainedValuesStore
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.unit.Density
import com.priratra.chengziqipao.BookDetail
import org.peyilo.libreadview.basic.page.ReadBody

/**
 * first, second and kind are fixed at construction, so one instance always runs the same branch;
 * kinds 0 to 25 are matched explicitly, and any other value takes the else branch.
 */
class SwitchLambda(val first: Any?, val second: Any?, val kind: Int) : ComposeAction {
    /**
     * Returns Any so that helper results and Unit share one signature; callers must know which
     * kind yields what.
     */
    override fun invoke(): Any {
        when (kind) {
            // Generic arguments are unchecked at runtime, so casts such as State<*> or
            // MutableState<String?> only test the outer type.
            0 -> return LazyLayoutPagerKt.d(first as State<*>, second as PagerState)
            1 -> return LazySaveableStateHolderKt.a(
                first as SaveableStateRegistry,
                second as SaveableStateHolder
            )

            2 -> return LazyStaggeredGridItemProviderKt.a(
                first as State<*>,
                second as LazyStaggeredGridState
            )

            3 -> return LinkComposer.d(
                first as LinkComposer,
                second as MovableContentStateReference
            )

            4 -> {
                // Selects a voice: the option is looked up in VoiceConfig.voices by id, so an id
                // that isn't in that list saves and changes nothing.
                val it = first as VoiceOption
                val _expandedVoiceId = second as MutableState<String?>
                val voiceData = ComposeInitializer.voiceRepository
                val cache = ReaderAudioCache
                val selected = VoiceConfig.voices.find { voice -> voice.id == it.id }
                if (selected != null) {
                    val type = selected.name
                    val a = selected.id
                    // Id and name go to "listen_global_config" with mode 0, which is
                    // Context.MODE_PRIVATE; apply() writes to disk in the background.
                    requireContext().getSharedPreferences("listen_global_config", 0).edit()
                        .putString("voice_id", a).putString("voice_name", type).apply()
                    // The state is replaced by a copy rather than mutated, so readers of
                    // VoiceConfig.state see a new value.
                    VoiceConfig.state = VoiceConfig.state.copy(
                        selectedVoiceId = a,
                        selectedVoiceType = type
                    )
                    // When nothing is playing, only the saved setting and the state change.
                    if (VoiceConfig.state.isPlaying) {
                        val adapter = VoiceConfig.state.currentItem
                        ReaderAudioCache.applyVoice(ReaderAudioCache.getPlayer(), adapter)
                    }
                }
                // Runs whether or not a voice matched, so the expanded menu closes in both cases.
                _expandedVoiceId.value = null
                return Unit
            }

            5 -> return NavigationBarKt.g(first as Density, second as MutableIntState)
            6 -> return NavigationDrawerKt.o(
                first as DrawerState,
                second as MutableFloatState
            )

            7 -> {
                val it = first as DrawerValue
                val onCloseDrawer = second as ActionCallback
                // The callback is passed to the helper first, the reverse of how the pair is
                // stored; kind 18 does the same.
                return NavigationDrawerKt.x(onCloseDrawer, it)
            }

            8 -> return NextFrameEndCallbackQueue.a(
                first as NextFrameEndCallbackQueue,
                second as ComposeAction
            )

            9 -> {
                val onResult = first as ActionCallback
                val book = second as MutableState<BookDetail?>
                // When no book is loaded yet, onResult is not called and the action does nothing.
                val detail = book.value
                if (detail != null) {
                    onResult.invoke(detail.toBookSummary())
                }
                return Unit
            }

            10 -> {
                val holder = first as ProgressHolder
                val observer = second as SuspendFunction2
                // Replaces any callback the holder had; nothing is invoked here.
                holder.callback = observer
                return Unit
            }

            11 -> {
                val body = first as ReadBody
                val cnv = second as Canvas
                // Draws the current page's text; if body yields no provider or no page, nothing is
                // drawn.
                val provider = body.c
                if (provider != null) {
                    val page = body.b
                    if (page != null) {
                        val core = provider as PageContentProvider
                        val ps = page.elements
                        // Only TextLine elements are drawn, and other elements are skipped; title
                        // lines use the title paint and all other lines the content paint.
                        for (element in ps) {
                            if (element is TextLine) {
                                val line = element
                                val isTitle = line.isTitle
                                val normalPaint =
                                    (core.settings as PageLayoutSettings).let { if (line.isTitle) it.titlePaint else it.contentPaint }
                                val chars = line.chars
                                for (ch in chars) {
                                    // Each character is drawn on its own at its stored x and y, so
                                    // the positions come from layout rather than from the paint's
                                    // own spacing.
                                    cnv.drawText(ch.character.toString(), ch.x, ch.y, normalPaint)
                                }
                            }
                        }
                    }
                }
                return Unit
            }

            12 -> return Recomposer.d(
                first as CompositionHost,
                second as ControlledComposition
            )

            13 -> {
                val partial = first as RegexHolder
                val input = second as CharSequence
                // A new matcher is built over input on each call; the search starts at index 0,
                // and the result of RegexMatches.findNext is returned.
                val m = partial.pattern.matcher(input)
                return RegexMatches.findNext(m, 0, input)
            }

            14 -> return RetainKt.a(first as RetainedValueHolder, second as RetainedValuesStore)
            15 -> return SearchBarKt.i(
                first as SearchBarScrollBehavior,
                second as AppBarWithSearchColors
            )

            16 -> {
                val openReader = first as SuspendFunction2
                val detail = second as BookDetail
                // The reader gets a copy of the summary with type "audio", which leaves the detail
                // unchanged, along with the chapters as a list.
                openReader.invoke(
                    detail.toBookSummary().copy(type = "audio"),
                    ListUtils.toList(detail.chapters)
                )
                return Unit
            }

            17 -> return SelectionManager_androidKt.f(
                first as SelectionManager,
                second as MutableState<*>
            )

            18 -> {
                val it = first as SwipeToDismissBoxValue
                val onReject = second as ActionCallback
                return SwipeToDismissBoxKt.f(onReject, it)
            }

            19 -> return TextFieldSelectionManager_androidKt.k(
                first as TextFieldSelectionManager,
                second as MutableState<*>
            )

            20 -> return ToggleableAppBarItem.d(
                first as ToggleableAppBarItem,
                second as AppBarMenuState
            )

            21 -> return ToggleableButtonGroupItem.b(
                first as ToggleableButtonGroupItem,
                second as ButtonGroupMenuState
            )

            22 -> return TransformedTextFieldState.b(
                first as TransformedTextFieldState,
                second as OutputTransformation
            )

            23 -> return TransformedTextFieldState.a(
                first as TransformedTextFieldState,
                second as CodepointTransformation
            )

            24 -> {
                val onExpandRequest = first as ComposeAction
                val _showExpandFab = second as MutableState<Boolean>
                // The flag is cleared before the callback runs, so the callback already sees the
                // button hidden.
                _showExpandFab.value = false
                onExpandRequest.invoke()
                return Unit
            }

            25 -> return WideNavigationRailStateKt.a(
                first as WideNavigationRailValue,
                second as FiniteAnimationSpec<*>
            )

            else -> {
                // Every kind outside 0 to 25 lands here, so those kinds must carry a
                // ConsumerHolder and a ConsumerAdapter, or the casts throw.
                val holder = first as ConsumerHolder
                val consumer = second as ConsumerAdapter
                (holder.registry as ConsumerRegistry<*, *>).handle(consumer)
                return Unit
            }
        }
    }
}
