/*
 * Runs as the suspend body of a bin-cleaning worker. It reads the deletion-delay preference and,
 * if that is positive, loads the notes in the active sort order. It then deletes those whose
 * deletion date plus the retention has passed and purges the file repository. Both paths return a
 * success result.
 */
package unnamed

import java.time.Instant

import androidx.work.ListenableWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import org.qosp.notes.components.workers.BinCleaningWorker
import org.qosp.notes.preferences.DeletionDelay

class BinCleanupCoroutine(
    val worker: BinCleaningWorker
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val noteUpdater = worker.noteUpdater
        val policies = DeletionDelay.values()
        // Takes the active policy, else the first enum constant, and throws only when the enum has
        // no constants.
        val initialPolicy = policies.find(DeletionDelay::isActive)
            ?: policies.firstOrNull()
            ?: throw NoDefaultValueException(DeletionDelay::class.java.simpleName)
        val policyFlow = worker.preferences.get(initialPolicy)

        val retention = policyFlow.first().seconds

        // Zero or negative retention skips all deletion and purging.
        if (retention <= 0) return ListenableWorker.Result.success()

        val now = Instant.now()
        val sortMethods = SortMethod.values()
        val sortMethod = sortMethods.find(SortMethod::isActive)
            ?: sortMethods.firstOrNull()
            ?: throw NoDefaultValueException(SortMethod::class.java.simpleName)

        val notes = (noteUpdater as SyncService).repository.observe(sortMethod).first()
        // Notes whose retention period after deletion has passed
        val deletableNotes = notes.filter { note ->
            val deletionDate = note.deletionDate

            // For example, a note deleted at epoch second 1000 with 86400 seconds of retention
            // becomes deletable once now is after second 87400.
            deletionDate != null && now.isAfter(Instant.ofEpochSecond(deletionDate.toLong()).plusSeconds(retention))
        }.toTypedArray()

        noteUpdater.deleteNotes(*deletableNotes)
        worker.fileRepository.purge()

        return ListenableWorker.Result.success()
    }
}
