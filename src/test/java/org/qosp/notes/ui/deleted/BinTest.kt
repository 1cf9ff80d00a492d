/*
 * Covers the bin from three sides. The note-actions model restores and moves a binned note. The
 * bin's view model is run directly with the block its empty dialog launches. And the full path
 * goes from the drawer and toolbar through the confirm dialog. Each test builds MainActivity
 * before fetching the note updater from Koin's global container, and a last test checks the
 * directions built for opening a binned note.
 */
package org.qosp.notes.ui.deleted

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.qosp.notes.R
import org.qosp.notes.assertMadeAlike
import org.qosp.notes.data.model.Note
import org.qosp.notes.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.ActionDeletedToEditor
import unnamed.CoroutineBlock
import unnamed.DeletedViewModel
import unnamed.SortMethod
import unnamed.NoteActionsModel
import unnamed.NoteUpdater

/** The bin: restored notes come back to the list (moved notes take their new notebook); emptying it deletes its notes only. */
@RunWith(RobolectricTestRunner::class)
class BinTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun restoredNotesLeaveTheBinAndMovedNotesChangeNotebook() = runBlocking {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val notes = GlobalContext.get().get<NoteUpdater>()
        // isDeleted with a deletionDate marks the note as binned, and getAll then leaves it out,
        // as the empty list shows.
        val binnedId = notes.insertNote(Note(title = "binned", isDeleted = true, deletionDate = 100))
        assertEquals(listOf<String>(), notes.getAll(SortMethod.TITLE_ASC).first().map { it.title })

        val actions = NoteActionsModel(notes)
        // join waits for the launched restore job, so the reads below see its result.
        actions.restoreNotes(notes.getNote(binnedId).first()!!).join()
        assertEquals(listOf("binned"), notes.getAll(SortMethod.TITLE_ASC).first().map { it.title })
        // Restoring clears deletionDate as well as bringing the note back to the list.
        assertEquals(null, notes.getNote(binnedId).first()!!.deletionDate)

        // The copy carries notebookId 3 while the target is null. The stored note ends up with no
        // notebook and no error message is left, so the target argument decides, not the note's
        // own field.
        actions.moveNotes(null, notes.getNote(binnedId).first()!!.copy(notebookId = 3)).join()
        assertEquals(null, notes.getNote(binnedId).first()!!.notebookId)
        assertEquals(null, actions.errorMessages.lastMessage)
    }

    @Test
    fun emptyingTheBinDeletesOnlyBinnedNotes() = runBlocking {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val notes = GlobalContext.get().get<NoteUpdater>()
        notes.insertNote(Note(title = "binned", isDeleted = true, deletionDate = 100))
        notes.insertNote(Note(title = "kept"))

        // As the bin's "empty" dialog launches it.
        val model = DeletedViewModel(notes)
        @Suppress("UNCHECKED_CAST")
        model.viewModelScope.launch(Dispatchers.IO, block = CoroutineBlock(30, null, model) as suspend CoroutineScope.() -> Unit).join()
        // getAllNotes includes binned notes, so only "kept" remaining shows the bin was emptied
        // and nothing else went with it.
        assertEquals(listOf("kept"), notes.getAllNotes().first().map { it.title })
    }

    @Test
    fun theBinMenuEmptiesTheBinOnceConfirmed() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val notes = GlobalContext.get().get<NoteUpdater>()
        runBlocking { notes.insertNote(Note(title = "gone", isDeleted = true, deletionDate = 100)) }
        // Runs the looper and sleeps for up to 100 rounds, then gives up quietly; the assertion
        // that follows is what fails if the condition never held.
        fun idleUntil(done: () -> Boolean) = repeat(100) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        main.binding.navigationView.menu.performIdentifierAction(R.id.fragment_deleted, 0)
        // The empty-bin item exists only once the bin screen has put its menu on the toolbar, so
        // the wait covers both the destination and the item.
        idleUntil { main.getNavigator().currentDestination?.id == R.id.fragment_deleted && main.binding.toolbar.menu.findItem(R.id.action_empty_bin) != null }
        main.binding.toolbar.menu.performIdentifierAction(R.id.action_empty_bin, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { runBlocking { notes.getAllNotes().first() }.isEmpty() }
        // After confirming, no note of any kind is left, since the only note was binned.
        assertEquals(listOf<String>(), runBlocking { notes.getAllNotes().first().map { it.title } })
    }

    /** The directions a tap on a binned note builds compare, hash and print, their unset keys at their defaults. */
    @Test
    fun theDirectionsToTheEditorCompareHashAndPrint() {
        // Only noteId is set; the other two keys print at their defaults, 0 and false.
        assertMadeAlike({ ActionDeletedToEditor(null).setNoteId(5) }, "noteId=5, newNoteNotebookId=0, newNoteIsList=false")
    }
}
