// Holder of the current activity and the app context: only the members AdConfigHelper, ReaderActivity and FavoriteBookRefresher use.
package unnamed

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.mutableIntStateOf

object ActivityTracker {
    @JvmField
    var current: Activity? = null

    @JvmField
    var appContext: Context? = null

    /** Counts notifyChanged calls; the scaffold reads the shelf again on each. */
    @JvmField
    val changes = mutableIntStateOf(0)

    /** The shelf was rewritten in the library store outside the screens that hold it. */
    @JvmStatic
    fun notifyChanged() {
        changes.intValue++
    }
}
