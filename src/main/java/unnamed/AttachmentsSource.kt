package unnamed

class AttachmentsSource(
    val lock: Lock,
    val handler: ResultHolder,
    val state: NoteState,
    val storeLock: Mapper
) {
    suspend fun update(value: Updater): Any? {
        lock.lock()
        try {
            // The completion check runs under the lock, so no update slips in after completion.
            if (handler.isComplete) {
                throw IllegalStateException("InitializerApi.updateData should not be called after initialization is complete.")
            }
            val preData = state.value
            val postData = value(preData)
            // The value is written and state changed only when the updater returns an unequal
            // value; a failed write leaves state unchanged.
            if (postData != state.value) {
                storeLock.write(postData, false)
                state.value = postData
            }
            return state.value
        } finally {
            lock.unlock(null)
        }
    }

}
