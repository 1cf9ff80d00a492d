/*
 * Checks that BinCleaningWorker, run through WorkManager, deletes only binned notes older than the
 * deletion delay, along with their attachment files. With a 7-day delay, a note binned 8 days ago
 * goes and one binned 1 day ago stays, and so does a note that was never binned. Each binned note
 * has one attachment whose content URI names a file under filesDir/media, so the files show which
 * notes were cleaned.
 */
package org.qosp.notes.components.workers

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import java.io.File
import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.qosp.notes.data.model.Attachment
import org.qosp.notes.data.model.Note
import org.qosp.notes.preferences.DeletionDelay
import org.qosp.notes.preferences.PreferenceRepository
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The bin cleaning run by WorkManager deletes the notes binned longer than the delay, and their files. */
@RunWith(RobolectricTestRunner::class)
class BinCleaningWorkerTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun deletesOnlyNotesBinnedLongerThanTheDelay() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        koin.get<PreferenceRepository>().set(DeletionDelay.DAYS_7)
        // Seconds in a day, 86,400, since deletion dates are in epoch seconds.
        val day = 24 * 60 * 60L
        val now = Instant.now().epochSecond
        val media = File(app.filesDir, "media").apply { mkdirs() }
        val old = File(media, "old.jpg").apply { writeText("x") }
        val recent = File(media, "recent.jpg").apply { writeText("x") }
        val notes = koin.get<unnamed.NoteUpdater>()
        // Binned 8 × 86,400 s ago, past the 7-day delay, so this note and old.jpg must go.
        notes.insertNote(Note(title = "old", isDeleted = true, deletionDate = now - 8 * day,
            attachments = listOf(Attachment(path = "content://org.qosp.notes.fileprovider/media/old.jpg"))))
        // Binned 1 day ago, within the delay, so this note and recent.jpg stay.
        notes.insertNote(Note(title = "recent", isDeleted = true, deletionDate = now - day,
            attachments = listOf(Attachment(path = "content://org.qosp.notes.fileprovider/media/recent.jpg"))))
        notes.insertNote(Note(title = "kept"))

        val request = OneTimeWorkRequestBuilder<BinCleaningWorker>().build()
        val work = WorkManager.getInstance(app)
        work.enqueue(request)
        // Polls up to 100 times, 100 ms apart (about 10 s in all), idling the main looper while
        // the work hasn't finished. Finishing isn't asserted here; the checks below fail instead
        // if the worker didn't run.
        repeat(100) { if (work.getWorkInfoById(request.id).get()?.state?.isFinished != true) ShadowLooper.idleMainLooper(); Thread.sleep(100) }

        assertEquals(listOf("kept", "recent"), notes.getAllNotes().first().map { it.title }.sorted())
        assertEquals(listOf(false, true), listOf(old.exists(), recent.exists()))
    }
}
