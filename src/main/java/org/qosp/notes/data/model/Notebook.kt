package org.qosp.notes.data.model

/** A row of `notebooks`: a named group of notes. */
data class Notebook(
    val name: String,
    val id: Long = 0L,
)
