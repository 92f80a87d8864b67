/*
 * Waits a fixed delay, builds a map on the default dispatcher, and merges it into Compose state
 * only when the map is non-empty.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun refreshStateMap(
    state: MutableState<Map<String, Any>>,
    repository: BookRepository,
    target: MutableState<Map<String, Any>>
) {
    delay(1100)
    val map = withContext(Dispatchers.Default) {
        CrawlerCoroutine(state, repository)()
    }
    if (map.isNotEmpty()) {
        // Right-hand entries win on duplicate keys, so existing values stay: {a:1,b:2} + {b:9}
        // gives {a:1,b:9}.
        target.value = map + target.value
    }
}

internal suspend fun refreshWithLoading(
    repository: BookRepository,
    stateMap: MutableState<Map<String, Any>>,
    loading: MutableState<Boolean>
) {
    delay(700)
    val map = withContext(Dispatchers.Default) {
        RefreshSuspend(repository)()
    }
    if (map.isNotEmpty()) {
        stateMap.value = map + stateMap.value
        // Loading stays true when the refresh returns an empty map.
        loading.value = false
    }
}
