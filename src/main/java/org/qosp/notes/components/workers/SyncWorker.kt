package org.qosp.notes.components.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import unnamed.NoteRepository
import unnamed.NoteUpdater
import unnamed.SwitchingSuspendLambda

/**
 * Background sync: one sync run with the provider the settings name (SwitchingSuspendLambda case
 * 19, which skips it when background sync is off); a failed run is retried later.
 */
class SyncWorker(
    val preferences: NoteRepository,
    val syncManager: NoteUpdater,
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    @Suppress("UNCHECKED_CAST")
    override suspend fun doWork(): Result = coroutineScope {
        (SwitchingSuspendLambda(19, null, this@SyncWorker) as suspend CoroutineScope.() -> Any?).invoke(this) as Result
    }
}
