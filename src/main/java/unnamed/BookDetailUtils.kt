// Helpers of the book screens: only the members the app's callers call.
package unnamed

import android.util.Log

object BookDetailUtils {
    /** Ends one run of the rewarded-ad loop, once: records how it ended and calls [onDone]. */
    @JvmStatic
    fun finishRewardLoop(state: AdLoopState, retry: AdRetryCounter, onDone: () -> Unit, success: Boolean, message: String) {
        if (state.done) return
        state.done = true
        state.succeeded = success
        Log.d("RewardLoop", "$message (shown=${retry.count}, rewards=${state.rewards}/${state.required})")
        onDone()
    }
}
