package org.qosp.notes.components.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.NoteRepository
import unnamed.NoteUpdater
import unnamed.SyncService
import unnamed.SyncStatus

/**
 * Background sync: one sync run with the provider the settings name; a failed run is retried
 * later. With no provider set it does nothing.
 */
class SyncWorker(
    val preferences: NoteRepository,
    val syncManager: NoteUpdater,
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        if (preferences.session().provider == null) return Result.success()
        return if ((syncManager as SyncService).sync("SyncWorker") == SyncStatus.SUCCESS) Result.success() else Result.retry()
    }
}
