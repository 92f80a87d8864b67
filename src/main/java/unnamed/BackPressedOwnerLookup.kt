/*
 * Finds the back-press dispatcher owner for the calling composable and returns null when no stage
 * finds one. The composition local is read first, so a provided owner overrides any owner on the
 * view tree or in the Context chain.
 */
package unnamed

import android.content.ContextWrapper
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.activity.OnBackPressedDispatcherOwner as BackPressedOwner
import androidx.activity.R
import androidx.core.viewtree.getParentOrViewTreeDisjointParent

object BackPressedOwnerLookup {
    /**
     * Defaults to null, so a composition that provides no value falls through to the view and
     * Context searches.
     */
    val LocalBackPressedOwner = compositionLocalOf<BackPressedOwner?> { null }

    // Looks in the composition local first, then up the view tree, then through the Context wrappers.
    @Composable
    fun getBackPressedOwner(): BackPressedOwner? {
        var owner = LocalBackPressedOwner.current
        if (owner != null) return owner

        val view = LocalView.current
        var currentView: View? = view
        while (currentView != null) {
            // as? yields null when the tag is missing or holds another type, so the walk keeps
            // moving up.
            owner = currentView.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? BackPressedOwner
            if (owner != null) break
            currentView = currentView.getParentOrViewTreeDisjointParent() as? View
        }
        if (owner != null) return owner

        val context = LocalContext.current
        var currentContext = context
        // The loop ends at the first Context that is not a ContextWrapper, and that Context is not
        // tested.
        while (currentContext is ContextWrapper) {
            if (currentContext is BackPressedOwner) return currentContext
            currentContext = (currentContext as ContextWrapper).baseContext
        }
        
        return null
    }
}
