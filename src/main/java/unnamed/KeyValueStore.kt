/*
 * A thin string store over one private SharedPreferences file, opened once per instance. get and
 * put are aliases of getString and putString.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The bookstore's string store on the preferences file LambdaSupplier.BOOKSTORE_PREFS (MainActivity keeps the launch seed there). */
class KeyValueStore {
    private val prefs: SharedPreferences =
        PlatformAndroidKt.requireContext().getSharedPreferences(LambdaSupplier.BOOKSTORE_PREFS, Context.MODE_PRIVATE)

    /**
     * A key that was never written reads as null.
     */
    fun getString(key: String): String? = prefs.getString(key, null)

    fun putString(key: String, value: String) {
        // apply updates the in-memory values at once and writes to disk in the background, without
        // blocking.
        prefs.edit().putString(key, value).apply()
    }

    fun get(key: String): String? = getString(key)

    fun put(key: String, value: String) = putString(key, value)

    companion object {
        @JvmStatic
        fun create(): KeyValueStore = KeyValueStore()
    }
}
