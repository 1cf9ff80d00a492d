/*
 * Checks that SyncScheduler keeps one unique periodic work for SyncWorker in step with the sync
 * settings. Setting a provider schedules it every 30 minutes, and a 1-hour interval reschedules it
 * at 60. WIFI mode requires an unmetered network, and clearing the provider removes it. Since
 * rescheduling happens in the background, each check polls WorkManager until the expected state
 * shows.
 */
package org.qosp.notes.components.workers

import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.qosp.notes.preferences.PreferenceRepository
import org.qosp.notes.preferences.SyncInterval
import org.qosp.notes.preferences.SyncMode
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.CloudProvider
import unnamed.NoteStoreProvider

/** Background sync: set up a provider and SyncWorker runs every sync interval (on Wi-Fi only in WIFI mode); none without one. */
@RunWith(RobolectricTestRunner::class)
class SyncSchedulerTest {
    @After
    fun stop() = stopKoin()

    /** The interval of the scheduled sync in minutes once it is [expected] (0: none) on [network], waiting up to 10 s. */
    private fun scheduled(expected: Long, network: NetworkType = NetworkType.CONNECTED): Long {
        // Polls up to 100 times, 100 ms apart. It looks only at enqueued work that requires the
        // given network type and turns its repeat interval into minutes, e.g. 3,600,000 ms gives
        // 60. When there is no such work the result is 0. If the expected value never shows, the
        // last value read is returned, so the assertion prints what was scheduled instead.
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        var minutes = -1L
        repeat(100) {
            val info = work.getWorkInfosForUniqueWork(SyncScheduler.WORK_NAME).get().firstOrNull { it.state == WorkInfo.State.ENQUEUED && it.constraints.requiredNetworkType == network }
            minutes = info?.periodicityInfo?.let { TimeUnit.MILLISECONDS.toMinutes(it.repeatIntervalMillis) } ?: 0L
            if (minutes == expected) return minutes
            Thread.sleep(100)
        }
        return minutes
    }

    @Test
    fun syncRunsEveryInterval() {
        val koin = GlobalContext.get()
        koin.get<NoteStoreProvider>().setProvider(CloudProvider.FILE_STORAGE)
        // With a provider set and no interval chosen, the sync runs every 30 minutes.
        assertEquals(30L, scheduled(30L))
        runBlocking { koin.get<PreferenceRepository>().set(SyncInterval.HOUR_1) }
        assertEquals(60L, scheduled(60L))
        runBlocking { koin.get<PreferenceRepository>().set(SyncMode.WIFI) }
        // In WIFI mode the same 60-minute work must require an unmetered network.
        assertEquals(60L, scheduled(60L, NetworkType.UNMETERED))
        koin.get<NoteStoreProvider>().setProvider(null)
        // Without a provider no enqueued sync work remains, which reads as 0.
        assertEquals(0L, scheduled(0L))
    }
}
