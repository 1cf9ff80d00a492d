package org.qosp.notes.ui.main

import kotlinx.coroutines.flow.Flow
import org.qosp.notes.data.model.Note
import org.qosp.notes.preferences.PreferenceRepository
import unnamed.SortMethod
import unnamed.NoteListViewModel
import unnamed.NoteUpdater

/** The main list: the notes that are neither archived nor in the bin. */
class MainViewModel(private val notes: NoteUpdater, preferences: PreferenceRepository) : NoteListViewModel(preferences) {
    override fun getNotes(sortMethod: SortMethod): Flow<List<Note>> = notes.getAll(sortMethod)
}
