/*
 * Covers the tags screen in three scenarios: creating tags, sorting them, and renaming one from
 * its sheet. A further scenario attaches two tags to a note through the note's info sheet and
 * checks the chips on the note's card. screen finds the TagsFragment that is currently shown, and
 * names lays out its list and reads the tag names until they match. makeTag creates a tag through
 * the screen's TagDialog. Data is seeded or changed through repositories in Koin's global context,
 * and each outcome is awaited with waitFor because updates arrive asynchronously.
 */
package org.qosp.notes.ui.tags

import android.content.DialogInterface
import android.os.Looper
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.qosp.notes.R
import org.qosp.notes.waitFor
import org.qosp.notes.data.model.Note
import org.qosp.notes.data.model.Tag
import org.qosp.notes.preferences.PreferenceRepository
import org.qosp.notes.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ExpandableInfoFragment
import unnamed.NoteSearchIndex
import unnamed.NoteUpdater
import unnamed.SortOrder
import java.time.Duration

/** Two tags are made on the tags screen and the list follows the tag sort setting; a note gets tags from its sheet. */
@RunWith(RobolectricTestRunner::class)
class TagsTest {
    @After
    fun stop() = stopKoin()

    /**
     * The cast fails when the current destination is not the tags screen.
     */
    private fun screen(main: MainActivity) =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment as TagsFragment

    /**
     * Returns the last list it read, so the caller's assertion shows the actual order whenever it
     * differs from the expected order.
     */
    private fun names(main: MainActivity, expected: List<String>): List<String> {
        var names = listOf<String>()
        waitFor(Duration.ofMillis(100)) {
            val list = screen(main).requireView().requireViewById<RecyclerView>(R.id.recycler_tags)
            // The list is measured with unspecified specs and laid out at 1000 by 2000 px so that
            // the RecyclerView attaches and binds its rows under Robolectric. Only attached
            // children are read.
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            names = (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.text_view_tag_name).text.toString() }
            names == expected
        }
        return names
    }

    private fun makeTag(main: MainActivity, name: String) {
        screen(main).requireView().requireViewById<android.view.View>(R.id.fab_create_tag).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() throws unless exactly one TagDialog is attached to the screen.
        val dialog = screen(main).childFragmentManager.fragments.filterIsInstance<TagDialog>().single()
        dialog.nameField.setText(name)
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The tag counts as created once the dialog fragment has gone.
        waitFor(Duration.ofMillis(100)) { screen(main).childFragmentManager.fragments.none { it is TagDialog } }
    }

    @Test
    fun tagsAreMadeAndFollowTheSortOrder() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        main.binding.navigationView.menu.performIdentifierAction(R.id.fragment_tags, 0)
        waitFor(Duration.ofMillis(100)) { main.getNavigator().currentDestination?.id == R.id.fragment_tags }
        makeTag(main, "work")
        makeTag(main, "home")
        // "work" was made first but is listed second, so the default sort order is by name
        // ascending.
        assertEquals(listOf("home", "work"), names(main, listOf("home", "work")))

        val preferences = GlobalContext.get().get<PreferenceRepository>()
        // The sort order is written straight to the repository, and the open list re-sorts without
        // any UI action.
        runBlocking { preferences.set(SortOrder.TITLE_DESC) }
        assertEquals(listOf("work", "home"), names(main, listOf("work", "home")))
        runBlocking { preferences.set(SortOrder.CREATION_ASC) }
        // In creation order "work" comes before "home" because it was made first. CREATION_DESC
        // below reverses that order.
        assertEquals(listOf("work", "home"), names(main, listOf("work", "home")))
        runBlocking { preferences.set(SortOrder.CREATION_DESC) }
        assertEquals(listOf("home", "work"), names(main, listOf("home", "work")))
    }

    @Test
    fun aNoteGetsTwoTagsFromItsSheetAndItsCardShowsThem() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val notes = GlobalContext.get().get<NoteUpdater>()
        runBlocking {
            // The tags and the note are stored directly, before any card is shown.
            GlobalContext.get().get<NoteSearchIndex>().apply { insert(Tag("home")); insert(Tag("work")) }
            notes.insertNote(Note(title = "groceries"))
        }
        // The first child of the note list, which is null until the note's card is bound.
        fun card() = main.requireViewById<RecyclerView>(R.id.recycler_main).getChildAt(0)
        waitFor { card() != null }
        // A long press opens the note's info sheet as a child fragment of the current list
        // fragment.
        card().performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        val sheet = list.childFragmentManager.fragments.filterIsInstance<ExpandableInfoFragment>().single()
        val rows = (sheet.requireView() as ViewGroup).getChildAt(0) as ViewGroup
        (1 until rows.childCount).map { rows.getChildAt(it) as TextView }.single { it.text == main.getString(R.string.nav_tags) }.performClick()
        waitFor { main.getNavigator().currentDestination?.id == R.id.fragment_tags }

        // The tags screen for the note: a tap on each row puts its tag on the note, and checks it.
        names(main, listOf("home", "work"))
        for (row in 0..1) {
            // The list is looked up again on each pass because the screen may have rebound it
            // after the previous tap.
            val tags = screen(main).requireView().requireViewById<RecyclerView>(R.id.recycler_tags)
            tags.getChildAt(row).performClick()
            waitFor(Duration.ofMillis(100)) { tags.getChildAt(row).requireViewById<CheckBox>(R.id.checkbox_tag).isChecked }
        }
        // Both tag names are stored on the single note, in the order home, work.
        assertEquals(listOf("home", "work"), runBlocking { notes.getAllNotes().first().single().tags.map { it.name } })
        main.onSupportNavigateUp()
        waitFor { card()?.findViewById<ViewGroup>(R.id.layout_tags)?.childCount == 2 }
        val chips = card().requireViewById<ViewGroup>(R.id.layout_tags)
        // The card shows the first tag as a "# " chip and the rest as a "+1" count chip.
        assertEquals(listOf("# home", "+1"), (0..1).map { (chips.getChildAt(it) as TextView).text.toString() })
    }

    @Test
    fun aTapOpensTheTagsSheetWhoseRenameRenamesIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        main.binding.navigationView.menu.performIdentifierAction(R.id.fragment_tags, 0)
        waitFor(Duration.ofMillis(100)) { main.getNavigator().currentDestination?.id == R.id.fragment_tags }
        makeTag(main, "home")
        names(main, listOf("home"))
        screen(main).requireView().requireViewById<RecyclerView>(R.id.recycler_tags).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen(main).childFragmentManager.fragments.filterIsInstance<ExpandableInfoFragment>().single()
        val rows = (sheet.requireView() as ViewGroup).getChildAt(0) as ViewGroup
        // On the sheet opened from a tag row, row 1 is the rename entry.
        assertEquals(main.getString(R.string.rename_tag), (rows.getChildAt(1) as TextView).text.toString())
        rows.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The rename dialog belongs to the sheet, not to the tags screen, and it opens with the
        // current name filled in.
        val dialog = sheet.childFragmentManager.fragments.filterIsInstance<TagDialog>().single()
        assertEquals("home", dialog.nameField.text.toString())
        dialog.nameField.setText("house")
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(listOf("house"), names(main, listOf("house")))
        // Renaming also dismisses the sheet. The wait and the final assertion confirm that no
        // sheet is left.
        waitFor(Duration.ofMillis(100)) { screen(main).childFragmentManager.fragments.none { it is ExpandableInfoFragment } }
        assertEquals(listOf<Any>(), screen(main).childFragmentManager.fragments.filterIsInstance<ExpandableInfoFragment>())
    }
}
