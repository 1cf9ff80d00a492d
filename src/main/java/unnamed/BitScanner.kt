package unnamed

suspend fun SequenceScope<Any?>.scan(holder: TableHolder, target: IndexHolder) {
    val metadata = holder.table.metadata
    val last = metadata.size - 2
    // Fewer than two metadata longs means there is nothing to scan.
    if (last < 0) {
        return
    }
    for (j in 0..last) {
        // Each long packs 8 one-byte slot states; a byte below 0x80 marks a used slot
        val slot = metadata[j]
        // A group is skipped only when every byte has its high bit set and bit 0 clear.
        if (slot and (slot.inv() shl 7) and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
            // The last group is scanned over 7 slots only
            val cumulatedSize = 8 - ((j - last).inv() ushr 31)
            for (k in 0 until cumulatedSize) {
                if ((slot shr (k * 8) and 0xFF) < 128L) {
                    // The element index is group times 8 plus byte, e.g. group 2, byte 3 gives 19.
                    val i = (j shl 3) + k
                    target.index = i
                    yield(holder.table.elements[i])
                }
            }
            if (cumulatedSize != 8) {
                return
            }
        }
    }
}
