package org.qosp.notes.components.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.qosp.notes.preferences.AppPreferences
import org.qosp.notes.preferences.PreferenceRepository
import org.qosp.notes.preferences.SyncInterval
import org.qosp.notes.preferences.SyncMode
import unnamed.NoteRepository

/**
 * Keeps the background sync (SyncWorker) scheduled with WorkManager, once every sync interval on a
 * connected network (an unmetered one in sync mode WIFI) while a sync provider is set, and follows
 * changes of the interval, the mode and the provider. Nothing is scheduled while no provider was set since the app started; a run left
 * scheduled from before does nothing then (SyncWorker checks the provider).
 */
class SyncScheduler(val context: Context, val preferences: PreferenceRepository, val syncSettings: NoteRepository) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var scheduled = false

    fun start() = scope.launch {
        val enabled = syncSettings.settings().map { it.provider != null }.distinctUntilChanged()
        val mode = preferences.get(AppPreferences.DEFAULT.syncMode)
        combine(preferences.get(AppPreferences.DEFAULT.syncInterval), mode, enabled) { interval, m, on -> Triple(interval, m, on) }
            .distinctUntilChanged()
            .collect { (interval, m, on) -> schedule(interval, m, on) }
    }

    private fun schedule(interval: SyncInterval, mode: SyncMode, enabled: Boolean) {
        val workManager = if (enabled || scheduled) WorkManager.getInstance(context) else return
        scheduled = enabled
        if (!enabled) {
            workManager.cancelUniqueWork(WORK_NAME)
            return
        }
        val minutes = when (interval) {
            SyncInterval.MINUTES_15 -> 15L
            SyncInterval.MINUTES_30 -> 30L
            SyncInterval.HOUR_1 -> 60L
            SyncInterval.HOURS_6 -> 360L
        }
        // The first run comes after one interval too: setting the provider up already syncs.
        val request = PeriodicWorkRequestBuilder<SyncWorker>(minutes, TimeUnit.MINUTES)
            .setInitialDelay(minutes, TimeUnit.MINUTES)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(if (mode == SyncMode.WIFI) NetworkType.UNMETERED else NetworkType.CONNECTED).build())
            .build()
        workManager.enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.UPDATE, request)
    }

    /** Builds SyncWorker with its dependencies from Koin; other workers are WorkManager's default. */
    class Factory(private val koin: Koin) : WorkerFactory() {
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
            if (workerClassName == SyncWorker::class.java.name) SyncWorker(koin.get(), koin.get(), appContext, workerParameters) else null
    }

    companion object {
        const val WORK_NAME = "sync"
    }
}
