package unnamed

import org.qosp.notes.data.model.IdMapping
import org.qosp.notes.data.model.Note

/** Plan step: [local] has no counterpart on the other side yet; [remote] is the provider's side. */
data class SyncCreate(val local: Note, val remote: SyncResult)

/** Plan step: the newer of [local] and [remote] overwrites the other. */
data class SyncUpdate(val local: Note, val remote: SyncResult)

/** Plan step: the note is gone on one side and goes on the other too. */
data class SyncDelete(val local: Note, val remote: SyncResult)

/**
 * What SyncPlanner.synchronize decided: [localSteps] holds the steps that change local notes (driven
 * by the remote side), [remoteSteps] the steps that change remote notes, [inSyncMappings] the mappings of
 * pairs already in sync (title mode) that only need storing.
 */
data class SyncPlan(val localSteps: List<Any>, val remoteSteps: List<Any>, val inSyncMappings: List<IdMapping>)
