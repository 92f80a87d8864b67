// The number of rewarded ads one run of the ad loop has shown (waitForRewardAd).
package unnamed

/**
 * A mutable int box, so a lambda or Java caller can bump one shared count.
 */
class AdRetryCounter {
    @JvmField
    var count: Int = 0
}
