package unnamed

import android.content.ContextWrapper
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import com.priratra.chengziqipao.sb2985764a52b4b9eab7b717cf901d10a.R

object BackPressedOwnerLookup {
    val LocalBackPressedOwner = compositionLocalOf<BackPressedOwner?> { null }

    // Looks in the composition local first, then up the view tree, then through the Context wrappers.
    @Composable
    fun getBackPressedOwner(): BackPressedOwner? {
        var owner = LocalBackPressedOwner.current
        // A provided composition local wins over anything found in the view tree or context.
        if (owner != null) return owner

        val view = LocalView.current
        var currentView: View? = view
        while (currentView != null) {
            // The safe cast skips tags of another type instead of throwing.
            owner = currentView.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? BackPressedOwner
            if (owner != null) break
            currentView = ViewParents.parentOf(currentView) as? View
        }
        if (owner != null) return owner

        val context = LocalContext.current
        var currentContext = context
        // Stops at the first context that is not a ContextWrapper.
        while (currentContext is ContextWrapper) {
            if (currentContext is BackPressedOwner) return currentContext
            currentContext = (currentContext as ContextWrapper).baseContext
        }
        
        return null
    }
}
