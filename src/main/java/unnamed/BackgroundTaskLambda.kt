package unnamed

import kotlinx.coroutines.withContext

/**
 * BookRepository 的后台挂起任务合并类。
 *
 * variant 0: 依次执行 restoreAndWarm() 与 warmUpStartup()
 * variant 1: 在 fileScanner 上执行 fileScanBlock
 * variant 2: 强制刷新加载首页配置
 */
class BackgroundTaskLambda(
    private val owner: BookRepository,
    private val variant: Int
)  {
    /**
     * Variant 0 runs both steps in order and returns Unit. Every variant other than 0 and 1
     * force-refreshes.
     */
    suspend fun invoke(): Any? = when (variant) {
        0 -> { owner.restoreAndWarm(); owner.warmUpStartup(); Unit }
        1 -> withContext(owner.fileScanner, fileScanBlock(2, 0))
        else -> owner.loadHomeConfig(forceRefresh = true)
    }
}
