// Holder of the current activity and the app context: only the members AdConfigHelper, ReaderActivity, FavoriteBookRefresher and the readers' history writes use.
package unnamed

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.mutableIntStateOf

/**
 * Process-wide mutable holder; the JvmField vars let Java callers read and write the fields
 * directly.
 */
object ActivityTracker {
    /**
     * Null until a caller sets it.
     */
    @JvmField
    var current: Activity? = null

    @JvmField
    var appContext: Context? = null

    /** Counts notifyChanged calls; the scaffold reads the shelf and the history again on each. */
    @JvmField
    val changes = mutableIntStateOf(0)

    /** The shelf or the history was rewritten in the library store outside the screens that hold it. */
    @JvmStatic
    fun notifyChanged() {
        // The increment is a Compose snapshot write, so every composition that read intValue is
        // recomposed, and AppScaffold's effect keyed on it runs again.
        changes.intValue++
    }
}
