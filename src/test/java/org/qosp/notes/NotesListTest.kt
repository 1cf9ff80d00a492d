package org.qosp.notes

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.qosp.notes.data.model.Note
import org.qosp.notes.data.model.NoteTask
import org.qosp.notes.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.Event
import unnamed.NoteUpdater

/**
 * The notes list's data, from the app's start: notes put in through the app's own repository (as
 * App's Koin gives it) come back pinned first, in the stored sort order, with their checklists.
 */
@RunWith(RobolectricTestRunner::class)
class NotesListTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun notesComeBackPinnedFirstInTheStoredOrder() = runBlocking {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val notes = GlobalContext.get().get<NoteUpdater>()
        assertEquals(listOf<Note>(), notes.getAll(Event.TITLE_ASC).first())

        notes.insertNote(Note(title = "b", content = "second", modifiedDate = 1))
        notes.insertNote(Note(title = "c", isList = true, taskList = listOf(NoteTask(0, "milk", true)), modifiedDate = 3))
        val pinnedId = notes.insertNote(Note(title = "a", isPinned = true, modifiedDate = 2))

        assertEquals(listOf("a", "b", "c"), notes.getAll(Event.TITLE_ASC).first().map { it.title })
        assertEquals(listOf("a", "c", "b"), notes.getAll(Event.MODIFIED_DESC).first().map { it.title })
        assertEquals(listOf(NoteTask(0, "milk", true)), notes.getAll(Event.TITLE_DESC).first()[1].taskList)
        assertEquals(true, notes.getNote(pinnedId).first()!!.isPinned)
    }
}
