/*
 * Bundles several unrelated zero-argument UI callbacks into one ComposeAction and chooses the body
 * by caseIndex when invoke runs. Four untyped slots (stateA, stateB, payload, extra) carry the
 * captured values, and each case casts them back to the types it expects, so a constructor call
 * must put the right objects in the right slots for its case or invoke throws ClassCastException.
 * Some cases update Compose MutableState holders directly and save counters or timestamps to
 * SharedPreferences through AppContextHolder.context. Others pass the slots to outside helpers and
 * return whatever those give back.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.a
import androidx.compose.material3.DrawerState
import androidx.compose.material3.z
import androidx.compose.material3.p
import androidx.compose.material3.SheetState
import androidx.compose.material3.a
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.TooltipState
import androidx.compose.material3.internal.a
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.composer.gapbuffer.SlotReader
import androidx.compose.runtime.composer.gapbuffer.changelist.ChangeList
import androidx.compose.ui.unit.Density
import androidx.core.content.edit

import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import com.priratra.chengziqipao.WelfareGateConfig

// Several callbacks share this class; caseIndex selects which one runs.
class DeferredStateUpdate : ComposeAction {
    /**
     * Values 0 to 10 have their own branch in invoke; any other value, including the 11 set by the
     * four-MutableState constructor, takes the final welfare-gate branch.
     */
    val caseIndex: Int
    val stateA: Any?
    val stateB: Any?
    val payload: Any?
    val extra: Any?

    constructor(stateA: MutableState<*>, stateB: MutableState<*>, payload: MutableState<*>, extra: MutableState<*>) {
        caseIndex = 11
        this.stateA = stateA
        this.stateB = stateB
        this.payload = payload
        this.extra = extra
    }

    /**
     * Fixed to case 2; the parameters are not in slot order, so extra holds the action and stateA
     * the MutableState.
     */
    constructor(extra: ComposeAction, stateB: TooltipState, payload: CoroutineScope2, stateA: MutableState<*>) {
        caseIndex = 2
        this.extra = extra
        this.stateB = stateB
        this.payload = payload
        this.stateA = stateA
    }

    /**
     * The caller supplies caseIndex; stateA and stateB must be MutableState here even though the
     * fields are typed Any?.
     */
    constructor(extra: Any?, payload: Any?, stateA: MutableState<*>, stateB: MutableState<*>, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.extra = extra
        this.payload = payload
        this.stateA = stateA
        this.stateB = stateB
    }
    
    /**
     * Fully untyped form, so every cast is checked only when invoke runs.
     */
    constructor(extra: Any?, stateA: Any?, stateB: Any?, payload: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.extra = extra
        this.stateA = stateA
        this.stateB = stateB
        this.payload = payload
    }
    
    /**
     * Returns Unit for cases handled inline, or the helper's result for the forwarding cases.
     */
    override fun invoke(): Any {
        when (caseIndex) {
            0 -> {
                val tabType = extra as TabType
                val loadState = stateA as MutableState<Any>
                val tabState = stateB as MutableState<Any>
                val refreshCounter = payload as MutableState<Any>
                // Case 0 switches tab: it sets the loading state, then the tab, then bumps the
                // counter (3 becomes 4); the counter must hold a Number or the cast fails.
                loadState.value = LoadingState
                tabState.value = tabType
                val num = refreshCounter.value as Number
                refreshCounter.value = (num.toInt() + 1)
                return Unit
            }
            1 -> {
                val summary = extra as BookSummary
                val store = payload as KeyValueStore
                val productState = stateA as MutableState<Any>
                val previewState = stateB as MutableState<Any>
                // The summary is saved first; productState keeps the summary as given, while the
                // preview gets a copy with status "reading" and source "welfare".
                saveBookSummary(store, summary)
                productState.value = WelfareProductState(summary)
                previewState.value = ReaderPreviewState(summary.copy(status = "reading", source = "welfare"))
                return Unit
            }
            2 -> return a(extra as ComposeAction, stateB as TooltipState, payload as CoroutineScope2, stateA as MutableState<*>)
            3 -> return GapComposer.f(extra as GapComposer, stateA as ChangeList, stateB as SlotReader, payload as MovableContentStateReference)
            4 -> return a(extra, stateA as InfiniteTransition.TransitionAnimationState<*, *>, stateB, payload as InfiniteRepeatableSpec<*>)
            5 -> {
                val summary = extra as BookSummary?
                val callback = stateA as ComposeFunction3
                val episode = stateB as Episode
                val listenState = payload as ListenState
                // Nothing runs when the summary is null; otherwise the callback gets the position
                // read from listenState at the moment invoke runs.
                summary?.let {
                    callback.invoke(it, episode, listenState.position)
                }
                return Unit
            }
            6 -> return z(extra as DrawerState, stateA as Density, stateB as FiniteAnimationSpec<*>, payload as FiniteAnimationSpec<*>)
            7 -> {
                val chapterList = extra as ChapterList
                val onFinished = payload as ComposeAction
                val adVisibleState = stateA as MutableState<Any>
                val watchCountState = stateB as MutableState<Any>
                // Case 7 hides the ad and counts one watch; with requiredCount 3, the first two
                // calls only update state and the third saves the time and calls onFinished.
                // Because the check is >=, every later call calls onFinished again.
                adVisibleState.value = false
                watchCountState.value = ((watchCountState.value as Number).toInt() + 1)
                if ((watchCountState.value as Number).toInt() >= chapterList.requiredCount) {
                    // With no context held, the timestamp is not saved but onFinished still runs.
                    AppContextHolder.context?.let { androidContext ->
                        androidContext.getSharedPreferences("app_prefs", 0)
                            .edit().putLong("last_watched_pre_ad_time", System.currentTimeMillis()).apply()
                    }
                    onFinished.invoke()
                }
                return Unit
            }
            8 -> {
                val scope = extra as CoroutineScope2
                val list = stateA as List<*>
                val summary = stateB as BookSummary
                val contentCallback = payload as ContentLambda3Alt
                // Hands an EpisodeSourceLoader built with its own case 1 and a null continuation
                // to scope.hitsPerPage, then returns Unit without using any result.
                scope.hitsPerPage(block = EpisodeSourceLoader(list, summary, contentCallback, null, 1))
                return Unit
            }
            9 -> return p(extra as SheetState, stateA as CoroutineScope2, stateB as Animatable<*, *>, payload as ComposeAction)
            10 -> return a(extra as SwipeToDismissBoxValue, stateA as Density, stateB as ActionCallback, payload as ActionCallback)
            else -> {
                val watchCountState = stateA as MutableState<Int>
                val configState = stateB as MutableState<WelfareGateConfig>
                val gateVisibleState = payload as MutableState<Boolean>
                val extraState = extra as MutableState<Boolean>
                
                // The count goes up first, and this new value drives the unlock check, the saved
                // count and the config copy below.
                val newCount = watchCountState.value + 1
                watchCountState.value = newCount
                // A requiredAdTimes of 0 or less never unlocks here; with requiredAdTimes 3 and an
                // old count of 2, newCount is 3 and unlocked is true.
                val unlocked = (configState.value.requiredAdTimes > 0 && newCount >= configState.value.requiredAdTimes)
                
                AppContextHolder.context?.let { androidContext ->
                    val sharedPrefs = androidContext.getSharedPreferences("welfare_webview_config", 0)
                    // The changes are applied as one batch: the count is always written, and on
                    // unlock the time is stamped and cached_tab4Adtimes and cached_tab4Adopen are
                    // reset.
                    sharedPrefs.edit {
                        putInt("cached_welfare_gate_watch_count", newCount)
                        if (unlocked) {
                            putLong("cached_welfare_gate_unlock_time", System.currentTimeMillis())
                            putInt("cached_tab4Adtimes", 0)
                            putBoolean("cached_tab4Adopen", false)
                        }
                    }
                }
                
                // isUnlocked is recomputed from the count on every call rather than kept from the
                // previous value (WelfareGateConfig.isUnlocked reads watchCount).
                configState.value = configState.value.copy(
                    watchCount = newCount
                )
                
                // This reads the fresh copy's isUnlocked rather than the local unlocked flag, so
                // the gate closes by the config's own rule; a locked gate keeps its current
                // visibility.
                if (configState.value.isUnlocked) {
                    gateVisibleState.value = false
                }
                // extraState is cleared on every call, whether or not the gate unlocked.
                extraState.value = false
                return Unit
            }
        }
    }
}
