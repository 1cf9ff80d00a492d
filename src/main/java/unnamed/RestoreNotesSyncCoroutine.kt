/*
 * Pushes restored notes that aren't local-only to a sync endpoint, then saves each remote-to-local
 * id mapping; any failure is logged, not thrown.
 */
package unnamed

import android.util.Log
import androidx.room.util.performSuspending
import kotlinx.coroutines.CoroutineScope
import org.qosp.notes.data.model.Note

internal suspend fun CoroutineScope.resyncRestoredNotes(notes: Array<Note>, syncService: SyncService, settings: SyncEndpoint) {
    val tag = syncService.tag
    val notesToSync = ArrayList<Note>()
    for (note in notes) {
        // Local-only notes are skipped, so an all-local input only logs a count of 0.
        if (!note.isLocalOnly) {
            notesToSync.add(note)
        }
    }
    Log.d(tag, "restoreNotes: Re-syncing " + notesToSync.size + " restored notes to " + settings.provider)
    try {
        // Every note is created remotely before any mapping is saved, so one failed create stores
        // no mappings.
        val remoteNotes = notesToSync.associateWith { settings.create(it) }
        for ((note, remote) in remoteNotes) {
            syncService.store.save(remote.toIdMapping(note.id, settings.provider))
            performSuspending(syncService.store.dao.database, false, true, SyncRequest(0, remote.id, note.id))
        }
    } catch (e: Exception) {
        Log.e(tag, "restoreNotes: Error re-syncing restored notes", e)
    }
}
