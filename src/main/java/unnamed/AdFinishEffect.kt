/*
 * A suspend function object run in a coroutine scope. It first calls an AdConfigInitializer built
 * with fresh holders for the ad config and the load status, sharing AppScreens.preAdState, and
 * only after that call returns does it check AdConfigHelper's skip window and, when it holds,
 * switch screen to LoadingState.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.priratra.chengziqipao.AdManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs while the pre-ad screen is shown (kind 1): the pre-ad's load (AdConfigInitializer) into
 * the screen's config, then it leaves for the main screen at once when a pre-ad was already
 * watched inside the skip window.
 */
class AdFinishEffect(
    private val bookRepository: BookRepository,
    private val screen: MutableState<ReaderState>,
    private val adManager: AdManager,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AdConfigInitializer(adManager, scope, bookRepository, mutableStateOf(null), mutableStateOf(AdLoadState.Loading), AppScreens.preAdState)(scope)
        // When no watch counts, screen is left unchanged and the pre-ad screen stays.
        if (AdConfigHelper.isPreAdWatchValid()) {
            screen.value = LoadingState
        }
    }
}
