package org.qosp.notes.data.model

import unnamed.CloudProvider

/** A row of `cloud_ids`: which remote note of [provider] a local note is synced with. */
data class IdMapping(
    val mappingId: Long = 0L,
    val localNoteId: Long,
    val remoteNoteId: Long?,
    val provider: CloudProvider?,
    val extras: String?,
    val isDeletedLocally: Boolean,
    val isBeingUpdated: Boolean = false,
    val storageUri: String? = null,
)
