package org.qosp.notes.components.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.coroutineScope
import org.koin.core.context.GlobalContext
import org.qosp.notes.preferences.PreferenceRepository
import unnamed.BinCleanupCoroutine
import unnamed.FileRepository
import unnamed.NoteUpdater

/**
 * Empties the bin of the notes kept there longer than the deletion delay of the settings, with
 * the media files no note uses any more (body: BinCleanupCoroutine). Scheduled once a day.
 */
class BinCleaningWorker(
    context: Context,
    params: WorkerParameters,
    val preferences: PreferenceRepository,
    val noteUpdater: NoteUpdater,
    val fileRepository: FileRepository,
) : CoroutineWorker(context, params) {

    /** As WorkManager's default factory builds it: the repositories come from Koin. */
    constructor(context: Context, params: WorkerParameters) :
        this(context, params, GlobalContext.get().get(), GlobalContext.get().get(), GlobalContext.get().get())

    override suspend fun doWork(): Result = coroutineScope { BinCleanupCoroutine(this@BinCleaningWorker)(this) as Result }

    companion object {
        const val WORK_NAME = "bin_cleaning"

        /** Runs the worker once a day from now on; an existing schedule is kept. */
        fun schedule(context: Context) {
            val request = PeriodicWorkRequestBuilder<BinCleaningWorker>(1, TimeUnit.DAYS).build()
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }
}
