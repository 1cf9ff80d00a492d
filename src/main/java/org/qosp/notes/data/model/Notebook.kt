package org.qosp.notes.data.model

import kotlinx.serialization.Serializable

/** A row of `notebooks`: a named group of notes. */
@Serializable
data class Notebook(
    val name: String,
    val id: Long = 0L,
)
