/*
 * Walks a byte-control slot table as a suspending sequence and yields the value of every slot
 * whose control byte is below 128. Before each yield, it stores that slot's index on the consumer
 * so the index matches the value being yielded.
 */
package unnamed

class SlotIterationCoroutine(
    private val source: ByteSlotTable,
    private val consumer: SlotConsumer,
) : suspend (YieldScope) -> Unit {
    override suspend fun invoke(scope: YieldScope) {
        val controls = source.backing.controls
        val slots = source.backing.slots
        val lastBase = controls.size - 2
        if (lastBase < 0) return
        for (i in 0..lastBase) {
            val word = controls[i]
            // skip groups of eight control bytes that hold no full slot
            if (word and (word.inv() shl 7) and -9187201950435737472L != -9187201950435737472L) {
                var groupLocalI = 0
                // Scans eight bytes per word, except the word at `lastBase`, which scans seven.
                // With three control words, word 0 checks 8 bytes, word 1 checks 7, and word 2 is
                // never read.
                repeat(8 - (i - lastBase).inv().ushr(31)) {
                    if (word shr (groupLocalI shl 3) and 0xff < 128) {
                        val groupGlobalI = (i shl 3) + groupLocalI
                        consumer.index = groupGlobalI
                        scope.yieldValue(slots[groupGlobalI])
                    }
                    groupLocalI++
                }
            }
        }
    }
}
