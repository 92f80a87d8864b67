// Counts the position updates of one reading, so its progress is saved every 40th (LoadPageTask).
package unnamed

class TickCounter {
    /**
     * A plain public field for Java callers; each counter starts at zero.
     */
    @JvmField
    var count: Int = 0
}
