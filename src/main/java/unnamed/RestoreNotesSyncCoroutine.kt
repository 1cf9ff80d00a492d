package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import org.qosp.notes.data.model.Note

internal suspend fun CoroutineScope.RestoreNotesSyncCoroutine(notes: Array<Note>, syncService: SyncService, settings: SyncSettings) {
    val tag = syncService.tag
    val notesToSync = ArrayList<Note>()
    for (note in notes) {
        // Local-only notes are never re-synced.
        if (!note.isLocalOnly) {
            notesToSync.add(note)
        }
    }
    Log.d(tag, "restoreNotes: Re-syncing " + notesToSync.size + " restored notes to " + settings.provider())
    try {
        // Every remote note is created before any mapping is stored, so a failure here stores no
        // mappings.
        val remoteNotes = notesToSync.associateWith { settings.createRemote(it) }
        for ((note, remote) in remoteNotes) {
            syncService.idMappings.insert(JsonUtils.toIdMapping(remote, note.id, settings.provider()))
            CollectionsUtil.performSuspending(SyncRequest(0, remote.remoteId, note.id), syncService.noteDao.database, false, true)
        }
    } catch (e: Exception) {
        // Errors are logged and not rethrown, and mappings stored before the failure are kept.
        Log.e(tag, "restoreNotes: Error re-syncing restored notes", e)
    }
}
