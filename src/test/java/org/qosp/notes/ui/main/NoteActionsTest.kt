/*
 * Drives MainActivity under Robolectric and checks each user action twice: once on the screen and
 * once in storage, read through the NoteUpdater held by Koin. Storage calls go through query,
 * which keeps the main looper turning while a background coroutine waits. Screen state is awaited
 * with waitFor before it is asserted. Cards are found by the text they show: texts flattens a view
 * tree, card picks the child that holds a title, and titles reads each visible card's title view.
 * Sheets are worked through tapSheetRow, which waits for a sheet to appear and then for it to
 * close again.
 */
package org.qosp.notes.ui.main

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.util.performSuspending
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.qosp.notes.R
import org.qosp.notes.waitFor
import org.qosp.notes.data.AppDatabase
import org.qosp.notes.data.model.Note
import org.qosp.notes.data.model.Tag
import org.qosp.notes.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.ExpandableInfoFragment
import unnamed.NoteActionsSheet
import unnamed.NoteUpdater

/**
 * Note actions as a user takes them on the main screen: two notes selected (a card's long press
 * opens its action sheet, whose "Select" starts the selection; a tap adds the other) are pinned,
 * moved to the bin and restored, and archived, each time showing in the right list; a note
 * duplicated from its sheet comes back as a copy with its tags.
 */
@RunWith(RobolectricTestRunner::class)
class NoteActionsTest {
    /**
     * Ends the global Koin context after each test, so the GlobalContext lookups of the next test
     * do not reach this test's objects.
     */
    @After
    fun stop() = stopKoin()

    /**
     * This is a getter, not a stored value, so each use looks NoteUpdater up in the Koin context
     * that is current at that moment.
     */
    private val notes get() = GlobalContext.get().get<NoteUpdater>()

    /** Runs [block] off the main thread, idling the main looper until it is done. */
    private fun <T> query(block: suspend () -> T): T {
        // The block runs on a common-pool thread inside runBlocking. Blocking the test thread with
        // get() alone could stall if the work posts to the main looper, which only this thread
        // advances.
        val result = CompletableFuture.supplyAsync { runBlocking { block() } }
        // Runs up to 500 rounds of idle-then-sleep 10 ms, about five seconds in all, before
        // falling back to a timed get.
        repeat(500) {
            if (result.isDone) return result.get()
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        // If the work is still not done, this waits up to five more seconds without idling and
        // then throws TimeoutException. A failure inside block comes out of get as
        // ExecutionException.
        return result.get(5, TimeUnit.SECONDS)
    }

    /**
     * The map is keyed by title, so when two notes share a title only the last one remains. For
     * that reason the duplicate check reads getAllNotes directly.
     */
    private fun allNotes() = query { notes.getAllNotes().first() }.associateBy { it.title }

    /**
     * Walks the tree depth-first, so TextViews come in layout order. Buttons, being TextViews, are
     * included, and other leaf views add nothing.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    /**
     * Only attached children are searched, so a card scrolled out of view is not found and first
     * throws NoSuchElementException.
     */
    private fun card(list: RecyclerView, title: String) =
        (0 until list.childCount).map { list.getChildAt(it) }.first { card -> texts(card).any { it.text.toString() == title } }

    /**
     * Reads each card's title view in child order, which is on-screen order. A card without
     * text_view_title makes first throw.
     */
    private fun titles(list: RecyclerView) =
        (0 until list.childCount).map { texts(list.getChildAt(it)).first { it.id == R.id.text_view_title }.text.toString() }

    /** Taps the row [text] of the open action sheet of [fragment]. */
    private fun tapSheetRow(fragment: MainFragment, text: String) {
        // Rows can only be clicked once the sheet's view has been created.
        waitFor { fragment.childFragmentManager.fragments.any { it is ExpandableInfoFragment && it.view != null } }
        // last() takes the newest sheet in case an older one is still being removed.
        val sheet = fragment.childFragmentManager.fragments.filterIsInstance<ExpandableInfoFragment>().last()
        texts(sheet.requireView()).first { it.text.toString() == text }.performClick()
        // Waiting until every sheet is gone keeps the next long press from finding this one.
        waitFor { fragment.childFragmentManager.fragments.none { it is ExpandableInfoFragment } }
    }

    @Test
    fun selectedNotesArePinnedBinnedRestoredAndArchivedAndADuplicateKeepsItsTags() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val database = GlobalContext.get().get<AppDatabase>()
        // Passing false, true asks for a writable connection inside a transaction, so
        // last_insert_rowid returns the tag row this same connection just inserted. The tagged
        // note below refers to that id.
        val tagId = query {
            performSuspending(database, false, true) { connection ->
                connection.prepare("INSERT INTO tags (name) VALUES (?)").use { it.bindText(1, "work"); it.step() }
                connection.prepare("SELECT last_insert_rowid()").use { it.step(); it.getLong(0) }
            }
        }
        query {
            notes.insertNote(Note(title = "one"))
            notes.insertNote(Note(title = "two"))
            notes.insertNote(Note(title = "tagged", tags = listOf(Tag("work", tagId))))
        }
        // A reminder of "one", which pinning the note keeps.
        val oneId = allNotes().getValue("one").id
        // The reminder is tied to one's id by SQL, so reminders() can later count the rows still
        // linked to it.
        query {
            performSuspending(database, false, true) { connection ->
                connection.prepare("INSERT INTO reminders (name, noteId, date) VALUES ('r', ?, 4102444800)").use { it.bindLong(1, oneId); it.step() }
            }
        }
        fun reminders() = query {
            // Passing true, false gives a read-only connection without a transaction, which is
            // enough for a count.
            performSuspending(database, true, false) { connection ->
                connection.prepare("SELECT COUNT(*) FROM reminders WHERE noteId = ?").use { it.bindLong(1, oneId); it.step(); it.getLong(0) }
            }
        }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // single() fails if the host holds anything other than exactly one MainFragment.
        val main = host.childFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_main)
        val toolbar = activity.requireViewById<Toolbar>(R.id.toolbar_selection)
        // Waits for the three inserted notes to show up as cards, since the list is filled
        // asynchronously.
        waitFor { list.childCount == 3 }

        // Builds the same two-note selection each time. A long press opens one's sheet, Select
        // starts the selection with one, and a tap adds two. The toolbar must be visible before
        // the menu action is sent.
        fun selectBothAndTap(action: Int) {
            card(list, "one").performLongClick()
            tapSheetRow(main, activity.getString(R.string.action_select))
            card(list, "two").performClick()
            assertEquals(View.VISIBLE, toolbar.visibility)
            // performIdentifierAction with flags 0 acts as a tap on that menu item.
            toolbar.menu.performIdentifierAction(action, 0)
        }

        selectBothAndTap(R.id.action_pin_notes)
        // Waits on storage first, then checks each note by title: one and two are pinned, tagged
        // is not.
        waitFor { allNotes().values.count { it.isPinned } == 2 }
        assertEquals(listOf(true, true, false), listOf("one", "two", "tagged").map { allNotes().getValue(it).isPinned })
        // Pinned cards come first, so the unpinned tagged card ends the list.
        waitFor { titles(list).last() == "tagged" }
        assertEquals("tagged", titles(list).last())
        // A count of 1 means pinning left one's reminder row in place.
        assertEquals(1L, reminders())

        selectBothAndTap(R.id.action_delete_notes)
        // Binned notes leave the main list, so only tagged remains.
        waitFor { list.childCount == 1 }
        assertEquals(listOf("tagged"), titles(list))
        assertEquals(listOf(true, true), listOf("one", "two").map { allNotes().getValue(it).isDeleted })

        // The bin screen's sheet of a binned note: "Restore".
        for (title in listOf("one", "two")) {
            // Opens the sheet directly for each binned note, as the bin screen would, instead of
            // navigating there.
            NoteActionsSheet.show(main, allNotes().getValue(title))
            tapSheetRow(main, activity.getString(R.string.action_restore_note))
        }
        waitFor { list.childCount == 3 }
        // Compared as a set, so the order of the restored cards does not matter.
        assertEquals(setOf("one", "two", "tagged"), titles(list).toSet())

        selectBothAndTap(R.id.action_archive_notes)
        waitFor { list.childCount == 1 }
        assertEquals(listOf("tagged"), titles(list))
        assertEquals(listOf(true, true), listOf("one", "two").map { allNotes().getValue(it).isArchived })
        // getAll with TITLE_ASC leaves out the archived notes, while getAllNotes above still
        // returned them.
        assertEquals(listOf("tagged"), query { notes.getAll(unnamed.SortMethod.TITLE_ASC).first() }.map { it.title })

        card(list, "tagged").performLongClick()
        tapSheetRow(main, activity.getString(R.string.action_duplicate))
        waitFor { list.childCount == 2 }
        // Read directly rather than through allNotes, whose title map would keep only one of the
        // two copies.
        val copies = query { notes.getAllNotes().first() }.filter { it.title == "tagged" }
        assertEquals(2, copies.size)
        // Different ids show the copy is a new row, and the next check confirms both rows list the
        // work tag by name.
        assertNotEquals(copies[0].id, copies[1].id)
        assertEquals(listOf(listOf("work"), listOf("work")), copies.map { copy -> copy.tags.map { it.name } })
    }

    @Test
    fun theMoveDialogsNotebooksButtonOpensTheNotebooksScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        query { notes.insertNote(Note(title = "one")) }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val main = host.childFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_main)
        waitFor { list.childCount == 1 }
        card(list, "one").performLongClick()
        tapSheetRow(main, activity.getString(R.string.action_select))
        activity.requireViewById<Toolbar>(R.id.toolbar_selection).menu.performIdentifierAction(R.id.action_move_notes, 0)
        // getLatestDialog may be null, or an older dialog, at first, so the wait also checks that
        // it is showing.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        // Navigation happens after the click is handled, so the destination is awaited before it
        // is asserted.
        waitFor { activity.getNavigator().currentDestination?.id == R.id.fragment_manage_notebooks }
        assertEquals(R.id.fragment_manage_notebooks, activity.getNavigator().currentDestination?.id)
    }
}
