/*
 * Runs one of three loads, chosen by kind, and they all share three states whose meaning changes
 * with the kind. Kind 0 reads a String query and uses statusState as a loading flag. Kind 1 reads
 * a TextFieldValue. Any other kind reads a Boolean skip flag and treats statusState as the
 * selected tab key.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.priratra.chengziqipao.HomeConfigTab
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class LoadTabsCoroutine(
    private val kind: Int,
    private val repository: BookRepository,
    private val sourceState: MutableState<Any?>,
    private val resultState: MutableState<Any?>,
    private val statusState: MutableState<Any?>,
    private val homeConfigTabs: List<HomeConfigTab> = emptyList(),
) {
    suspend fun run() {
        when (kind) {
            0 -> searchByQuery()
            1 -> searchByInput()
            else -> loadHomeConfig()
        }
    }

    private suspend fun searchByQuery() {
        val query = (sourceState.value as String).trim()
        // A query that is empty after trimming clears the results and the loading flag without
        // waiting.
        if (query.length < 1) {
            resultState.value = emptyList<Any>()   // 清空
            statusState.value = false
            return
        }

        // 开始加载
        statusState.value = true
        resultState.value = emptyList<Any>()

        delay(1200L)  // 搜索节流（避免用户输入时频繁请求）
        // This requests page 1 with 30 items, and a failure shows as an empty list rather than as
        // an error.
        runCatching { repository.searchBooks(query, 1, 30).items }
            .onSuccess { resultState.value = it }
            .onFailure { resultState.value = emptyList<Any>() }
        statusState.value = false
    }

    private suspend fun searchByInput() {
        val query = (sourceState.value as TextFieldValue).text.trim()
        // Input such as "a " trims to "a" and is cleared, and statusState is left as it was.
        if (query.length < 2) {
            resultState.value = emptyList<Any>()   // 清空
            return
        }

        delay(350L)  // 输入防抖
        // The loading flag is set only after the delay, unlike in searchByQuery.
        statusState.value = true
        runCatching { repository.listBooks(size = 50, keyword = query).items }
            .onSuccess { resultState.value = it }
            .onFailure { resultState.value = emptyList<Any>() }
        statusState.value = false
    }

    private suspend fun loadHomeConfig() {
        // 跳过本次刷新
        if (sourceState.value as Boolean) {
            // The skip flag is consumed here, so the next call loads normally.
            sourceState.value = false
            return
        }

        // 先显示缓存的配置
        val cached = withContext(Dispatchers.Default) {
            // A failed cache read becomes null, which keeps the previous result.
            runCatching { repository.loadCachedHomeConfig() }
        }.getOrNull()
        if (cached != null) {
            resultState.value = cached
        }

        // A failed fetch leaves the cached or earlier result and the selected key unchanged.
        runCatching {
            withContext(Dispatchers.Default) { repository.fetchHomeConfig() }
        }.onSuccess { config ->
            resultState.value = config
            // 当前选中的标签仍然存在时保持不变
            if (homeConfigTabs.any { it.key == statusState.value }) return
            // The first tab of the fetched config is selected, or the current key is kept if the
            // config has no tabs.
            statusState.value = (config.tabs.firstOrNull() as HomeConfigTab?)?.key ?: statusState.value
            lastSelectedTabKey = statusState.value as String
        }
    }
}
