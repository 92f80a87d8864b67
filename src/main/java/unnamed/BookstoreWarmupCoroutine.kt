/*
 * Runs one warmup step picked by taskId and catches its failures with runCatching. Id 0 warms the
 * cache on Dispatchers.Default and returns Unit, 1 returns the config or null, 2 returns the
 * Result itself, and any other id returns the banners or an empty list.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun bookstoreWarmupTask(taskId: Int, repository: BookRepository): Any? {
    return when (taskId) {
        0 -> {
            runCatching {
                withContext(Dispatchers.Default) {
                    repository.warmBookstoreCache()
                }
            }.onFailure {
                println("[BookstoreWarmup] failed=${it.message}")
            }
            Unit
        }
        1 -> runCatching { repository.loadHomeConfig(forceRefresh = true) }.getOrNull()
        2 -> runCatching {
            repository.loadBooksPage(pageSize = 50, category = "recommend")
        }
        else -> runCatching { repository.fetchHomeBanners() }.getOrDefault(emptyList())
    }
}
