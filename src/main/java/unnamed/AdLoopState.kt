// One run of the rewarded-ad loop (waitForRewardAd): the rewards it takes, the rewards earned, how it ended.
package unnamed

/**
 * required is fixed for the run while rewards counts up from 0; Java code reads and writes every
 * field directly.
 */
class AdLoopState(@JvmField val required: Int) {
    @JvmField
    var rewards: Int = 0

    /** Set once by BookDetailUtils.finishRewardLoop; the loop shows no more ads after it. */
    @JvmField
    var done: Boolean = false

    /** True when the loop ended with every reward earned. */
    @JvmField
    var succeeded: Boolean = false
}
