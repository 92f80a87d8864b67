/*
 * One shared, tolerant kotlinx.serialization configuration for book payloads and caches.
 */
package unnamed

import kotlinx.serialization.json.Json

/** The Json format the book APIs and the bookstore caches are read and written with. */
object BookSerializers {
    /**
     * Unknown keys are skipped and malformed input is accepted. A null or unknown value for a
     * non-null field that has a default takes that default, and null properties are left out when
     * writing.
     */
    val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
        explicitNulls = false
    }
}
