package unnamed

import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.sync.Mutex

class DataStoreInitializerApi(
    val updateLock: Mutex,
    val initializationComplete: BooleanRef,
    val currentData: ObjectRef<Any?>,
    val dataWriter: DataWriter
) {
    suspend fun updateData(transform: Updater): Any? {
        updateLock.lock()
        try {
            // The completion check runs under the lock, so no update slips in after completion.
            if (initializationComplete.element) {
                throw IllegalStateException("InitializerApi.updateData should not be called after initialization is complete.")
            }
            val preData = currentData.element
            val newData = transform(preData)
            // The value is written and currentData changed only when the updater returns an unequal
            // value; a failed write leaves currentData unchanged.
            if (newData != currentData.element) {
                dataWriter.write(newData, false)
                currentData.element = newData
            }
            return currentData.element
        } finally {
            updateLock.unlock(null)
        }
    }

}
