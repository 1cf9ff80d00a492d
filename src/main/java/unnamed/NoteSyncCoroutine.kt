package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal suspend fun CoroutineScope.NoteSyncCoroutine(host: SyncHost, context: CoroutineContextHolder, syncer: NoteSyncer, noteStore: NoteStore, remoteSource: RemoteSource, idMapper: RemoteSource, progressReporter: IdMapper) {
    try {
        val syncState = host.syncState
        val threshold = SyncDefaults.threshold
        val progress = SyncProgress()
        NodeUtils.runSyncAction(context, SyncAction(idMapper, progress, syncState, syncer, progressReporter, remoteSource, noteStore, null))
    } catch (e: CancellationException) {
        // The cancellation is posted to the error host, if one is set, before deciding whether to
        // rethrow.
        host.errorHost?.post(SyncCancelled.INSTANCE)
        // Rethrow only when this scope's own job has been cancelled
        if (this.coroutineContext[Job]?.isActive == false) {
            throw e
        }
    }
}
