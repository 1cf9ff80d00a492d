/*
 * Plans a synchronization without carrying it out: synchronize compares local notes with remote
 * results and sorts the differences into two step lists plus already-matching id mappings,
 * returned as a SyncPlan. One mode matches notes by title, the other by id mappings read from the
 * database for the provider. Modified dates must differ by more than 1 for a change to count, and
 * the newer side wins.
 */
package unnamed

import android.util.Log
import androidx.room.util.performSuspending
import kotlin.math.abs
import org.qosp.notes.data.model.IdMapping
import org.qosp.notes.data.model.Note

class SyncPlanner(val store: NoteListStore) {
    val tag: String = SyncPlanner::class.java.simpleName

    fun log(string: String) {
        Log.d(tag, string)
    }

    suspend fun synchronize(
        locals: List<Note>,
        remotes: List<SyncResult>,
        provider: CloudProvider,
        syncMode: SyncMode,
    ): SyncPlan {
        log("SynchronizeNotes: Starting synchronization with method: $syncMode")
        // localSteps gathers actions driven by the remote side (newer or new remote notes, remotes
        // gone for mapped notes); remoteSteps gathers actions driven by the local side.
        val localSteps = mutableListOf<Any>()
        val remoteSteps = mutableListOf<Any>()
        val inSync = mutableListOf<IdMapping>()

        // Mode 1 matches notes by title, mode 0 by the stored id mappings
        when (syncMode.ordinal) {
            // Title maps keep the last note per title, so with duplicate titles every local with
            // that title is compared against the same remote, and a remote is new only if no local
            // shares its title.
            1 -> {
                val localsByTitle = locals.associateBy { it.title }
                val remotesByTitle = remotes.associateBy { it.title }

                locals.forEach { local ->
                    val remote = remotesByTitle[local.title]
                    if (remote == null) {
                        // Remote counterpart for an unmatched local, built from the local note's
                        // content, title and modified date.
                        val remoteNote = SyncResult("", local.content, local.title, local.modifiedDate)
                        log("New local note: ${local.title}")
                        remoteSteps.add(SyncCreate(local, remoteNote))
                    } else {
                        // Dates within 1 count as in sync: local 1000 against remote 1001 records
                        // a mapping, while against remote 1003 the remote is newer and a local
                        // update is planned.
                        if (abs(local.modifiedDate - remote.modifiedDate) <= 1) {
                            inSync.add(remote.toIdMapping(local.id, provider))
                        } else if (local.modifiedDate > remote.modifiedDate) {
                            log("Local note (${local.title}) is newer ${local.modifiedDate}, ${remote.modifiedDate}")
                            remoteSteps.add(SyncUpdate(local, remote))
                        } else if (local.modifiedDate < remote.modifiedDate) {
                            log("Remote note(${remote.title}) is newer ${remote.modifiedDate}, ${local.modifiedDate}")
                            localSteps.add(SyncUpdate(local, remote))
                        }
                    }
                }

                // Each remote whose title matches no local gets a new Note holding only its title
                // and modified date, to be created locally.
                remotes.forEach { remote ->
                    if (localsByTitle[remote.title] == null) {
                        val localNote = Note(title = remote.title, modifiedDate = remote.modifiedDate)
                        log("New Remote note: ${remote.title}")
                        localSteps.add(SyncCreate(localNote, remote))
                    }
                }
            }

            0 -> {
                // The stored mappings decide which locals and remotes belong together in this
                // mode.
                val mapping = performSuspending(store.dao.database, true, false, IdMappingQuery(store.dao, provider, 2))
                val remotesById = remotes.associateBy { it.id }
                val localsByIds = locals.associateBy { it.id }
                // Each mapping is keyed by the identifier this provider uses for remotes; a
                // mapping without one lands under an empty key and is dropped.
                val mappingByRemoteIds = mapping.associateBy {
                    if (provider == CloudProvider.NEXTCLOUD) it.remoteNoteId?.toString().orEmpty()
                    else it.storageUri.orEmpty()
                }.filterKeys { it != "" }

                locals.forEach { local ->
                    val localMapping = mapping.associateBy { it.localNoteId }[local.id]
                    // Nextcloud keys remotes by remote note id, file storage by storage URI
                    val remoteId = localMapping?.let {
                        when (provider) {
                            CloudProvider.NEXTCLOUD -> it.remoteNoteId.toString()
                            CloudProvider.FILE_STORAGE -> it.storageUri
                            else -> null
                        }
                    }
                    val remote = remotesById[remoteId]

                    // A mapped local whose remote is gone is planned for local deletion; an
                    // unmapped one is new and planned for creation remotely.
                    if (remote == null) {
                        if (localMapping != null) {
                            val remoteNote = SyncResult("", local.content, local.title, local.modifiedDate)
                            log("May be deleted remotely: $remoteNote")
                            localSteps.add(SyncDelete(local, remoteNote))
                        } else {
                            val remoteNote = SyncResult("", local.content, local.title, local.modifiedDate)
                            log("New local note: ${local.title}")
                            remoteSteps.add(SyncCreate(local, remoteNote))
                        }
                    } else {
                        // Within the tolerance of 1 nothing is planned, and unlike title matching
                        // no in-sync mapping is recorded.
                        if (abs(local.modifiedDate - remote.modifiedDate) > 1) {
                            if (local.modifiedDate > remote.modifiedDate) {
                                log("Local note (${local.title}) is newer ${local.modifiedDate}, ${remote.modifiedDate}")
                                remoteSteps.add(SyncUpdate(local, remote))
                            } else if (local.modifiedDate < remote.modifiedDate) {
                                log("Remote note(${remote.title}) is newer ${remote.modifiedDate}, ${local.modifiedDate}")
                                localSteps.add(SyncUpdate(local, remote))
                            }
                        }
                    }
                }

                // With no mapping the remote is new locally; if the mapped local is absent or
                // flagged as deleted locally, a remote deletion is planned with a Note carrying
                // only the mapped local id.
                remotes.forEach { remote ->
                    val remoteId = remote.id
                    val mapData = mappingByRemoteIds[remoteId]
                    val localId = mapData?.localNoteId
                    val local = localsByIds[localId]
                    val title = remote.title

                    if (mapData == null) {
                        val localNote = Note(title = remote.title, modifiedDate = remote.modifiedDate)
                        log("New Remote note: $title")
                        localSteps.add(SyncCreate(localNote, remote))
                    } else if (local == null || mapData.isDeletedLocally) {
                        val note = Note(id = mapData.localNoteId)
                        log("Local note deleted. Deleting remotely: $title")
                        remoteSteps.add(SyncDelete(note, remote))
                    }
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }

        return SyncPlan(localSteps, remoteSteps, inSync)
    }
}
