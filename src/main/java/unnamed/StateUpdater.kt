/*
 * Adapts one invoke(Any?) callback to many state writers, with kind choosing the branch. Each
 * branch casts the argument to the type it expects. It then either writes the value into the
 * shared MutableState or passes the state and the argument to a helper. If the argument has the
 * wrong type for the kind, the cast throws ClassCastException. Direct writes return Unit, and
 * helper branches return whatever the helper returns.
 */
package unnamed

import androidx.compose.foundation.text.BasicTextKt
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt
import androidx.compose.foundation.text.contextmenu.internal.PlatformDefaultTextContextMenuProviders_androidKt
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.material3.DateInputKt
import androidx.compose.material3.DefaultHorizontalFloatingToolbarOverride
import androidx.compose.material3.DefaultHorizontalFloatingToolbarWithFabOverride
import androidx.compose.material3.DefaultVerticalFloatingToolbarOverride
import androidx.compose.material3.DefaultVerticalFloatingToolbarWithFabOverride
import androidx.compose.material3.TimePickerKt
import androidx.compose.material3.TooltipKt
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.input.TextFieldValue
import com.priratra.chengziqipao.BookSummary

/**
 * kind is fixed at construction, so one instance always takes the same branch.
 */
class StateUpdater(val kind: Int, val state: MutableState<Any?>) : ActionCallback {
    /**
     * Any kind outside 0 to 22, negative values included, takes the final else branch.
     */
    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> AndroidTextContextMenuToolbarProvider_androidKt.d(state, it as LayoutCoordinates)
        // Kinds 1 and 3 behave the same way and store the book unchanged.
        1 -> { setBookState(state, it as BookSummary); Unit }
        2 -> {
            val summary = it as BookSummary
            // Unlike kind 1, this branch replaces a null or blank type with "reading" before
            // storing the book. A type of "audio" is kept as it is.
            setBookState(state, summary.copy(type = summary.type?.takeUnless { type -> StringUtils.isBlank(type) } ?: "reading"))
            Unit
        }
        3 -> { setBookState(state, it as BookSummary); Unit }
        // Kinds 4, 16 and 17 all store the Boolean as it is.
        4 -> { state.value = it as Boolean; Unit }
        5 -> BasicTextContextMenuProviderKt.b(state, it as LayoutCoordinates)
        6 -> BasicTextKt.a(state, it as List<*>)
        7 -> BasicTextKt.n(state, it as TextAnnotatedStringNode.TextSubstitutionValue)
        // Kinds 8 and 9 write the string to both the state and selectedCategory, so after either
        // call the two hold the same value.
        8 -> { val v = it as String; state.value = v; selectedCategory = v; Unit }
        9 -> { val v = it as String; state.value = v; selectedCategory = v; Unit }
        10 -> DateInputKt.c(state, it as SemanticsPropertyReceiver)
        11 -> DefaultHorizontalFloatingToolbarOverride.d(state, it as Boolean)
        12 -> DefaultHorizontalFloatingToolbarWithFabOverride.c(state, it as Boolean)
        13 -> DefaultVerticalFloatingToolbarOverride.a(state, it as Boolean)
        14 -> DefaultVerticalFloatingToolbarWithFabOverride.c(state, it as Boolean)
        15 -> PlatformDefaultTextContextMenuProviders_androidKt.b(state, it as LayoutCoordinates)
        16 -> { state.value = it as Boolean; Unit }
        17 -> { state.value = it as Boolean; Unit }
        // The whole TextFieldValue is stored, selection included, not just its text.
        18 -> { state.value = it as TextFieldValue; Unit }
        19 -> SelectionContainerKt.f(state, it as Selection)
        20 -> TimePickerKt.J(state, it as TextFieldValue)
        21 -> TimePickerKt.C(state, it as TextFieldValue)
        22 -> TooltipKt.j(state, it as LayoutCoordinates)
        else -> TooltipKt.a(state, it as LayoutCoordinates)
    }
}
