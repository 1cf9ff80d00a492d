package unnamed

import kotlin.jvm.internal.Ref.BooleanRef as ResultHolder
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.sync.Mutex as Lock

class AttachmentsSource(
    val lock: Lock,
    val handler: ResultHolder,
    val state: ObjectRef<Any?>,
    val storeLock: DataWriter
) {
    suspend fun update(value: Updater): Any? {
        lock.lock()
        try {
            // The completion check runs under the lock, so no update slips in after completion.
            if (handler.element) {
                throw IllegalStateException("InitializerApi.updateData should not be called after initialization is complete.")
            }
            val preData = state.element
            val postData = value(preData)
            // The value is written and state changed only when the updater returns an unequal
            // value; a failed write leaves state unchanged.
            if (postData != state.element) {
                storeLock.write(postData, false)
                state.element = postData
            }
            return state.element
        } finally {
            lock.unlock(null)
        }
    }

}
