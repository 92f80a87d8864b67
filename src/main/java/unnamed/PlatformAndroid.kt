package unnamed

import android.content.Context

/** Android-side helpers the shared screens call. */
object PlatformAndroidKt {
    /** The application context set at start (MyApplication.onCreate). */
    @JvmStatic
    fun requireContext(): Context = AppContextHolder.context ?: error("AppContextHolder.context is not set")
}
