// The reward of one ad in the rewarded-ad loop: the loop ends when enough rewards came, else the next ad is shown.
package unnamed

import com.priratra.chengziqipao.AdManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Called once per reward of each shown ad. The shared AdLoopState carries the count and the done
 * flag from one ad to the next.
 */
class ReaderRewardCallback(
    private val state: AdLoopState,
    private val retry: AdRetryCounter,
    private val manager: AdManager,
    private val scene: String,
    private val scope: CoroutineScope,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Rewards arriving after the loop has finished are dropped and not counted.
        if (state.done) return
        state.rewards += 1
        // Example: with required 3, the first and second rewards each launch the wait for the next
        // ad, and the third makes rewards 3 and finishes the loop.
        if (state.rewards >= state.required) {
            BookDetailUtils.finishRewardLoop(state, retry, onDone, true, "激励广告奖励已发放 ${state.rewards}/${state.required}")
        } else {
            scope.launch { waitForRewardAd(manager, state, retry, scene, scope, onDone) }
        }
    }
}
