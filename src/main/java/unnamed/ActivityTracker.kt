// Holder of the current activity and the app context: only the members AdConfigHelper and ReaderActivity use.
package unnamed

import android.app.Activity
import android.content.Context

object ActivityTracker {
    @JvmField
    var current: Activity? = null

    @JvmField
    var appContext: Context? = null
}
