package org.qosp.notes.ui.tags

import android.content.DialogInterface
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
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
import org.qosp.notes.preferences.PreferenceRepository
import org.qosp.notes.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ExpandableInfoFragment
import unnamed.NoteUpdater
import unnamed.SortOrder
import java.time.Duration

/** Two tags are made on the tags screen, one is put on a note there, and the list follows the tag sort setting. */
@RunWith(RobolectricTestRunner::class)
class TagsTest {
    @After
    fun stop() = stopKoin()

    private fun screen(main: MainActivity) =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment as TagsFragment

    private fun names(main: MainActivity, expected: List<String>): List<String> {
        var names = listOf<String>()
        waitFor(Duration.ofMillis(100)) {
            val list = screen(main).requireView().requireViewById<RecyclerView>(R.id.recycler_tags)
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
        val dialog = screen(main).childFragmentManager.fragments.filterIsInstance<TagDialog>().single()
        dialog.nameField.setText(name)
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor(Duration.ofMillis(100)) { screen(main).childFragmentManager.fragments.none { it is TagDialog } }
    }

    @Test
    fun tagsAreMadePutOnANoteAndFollowTheSortOrder() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val notes = GlobalContext.get().get<NoteUpdater>()
        val noteId = runBlocking { notes.insertNote(Note(title = "groceries")) }

        main.binding.navigationView.menu.performIdentifierAction(R.id.fragment_tags, 0)
        waitFor(Duration.ofMillis(100)) { main.getNavigator().currentDestination?.id == R.id.fragment_tags }
        makeTag(main, "work")
        makeTag(main, "home")
        assertEquals(listOf("home", "work"), names(main, listOf("home", "work")))

        // The tags screen opened for the note: a tap puts "home" on it.
        main.getNavigator().navigate(R.id.fragment_tags, bundleOf("noteId" to noteId))
        names(main, listOf("home", "work"))
        screen(main).requireView().requireViewById<RecyclerView>(R.id.recycler_tags).getChildAt(0).performClick()
        waitFor(Duration.ofMillis(100)) { runBlocking { notes.getNote(noteId).first()!!.tags.isNotEmpty() } }
        assertEquals(listOf("home"), runBlocking { notes.getNote(noteId).first()!!.tags.map { it.name } })

        val preferences = GlobalContext.get().get<PreferenceRepository>()
        runBlocking { preferences.set(SortOrder.TITLE_DESC) }
        assertEquals(listOf("work", "home"), names(main, listOf("work", "home")))
        runBlocking { preferences.set(SortOrder.CREATION_ASC) }
        assertEquals(listOf("work", "home"), names(main, listOf("work", "home")))
        runBlocking { preferences.set(SortOrder.CREATION_DESC) }
        assertEquals(listOf("home", "work"), names(main, listOf("home", "work")))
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
        assertEquals(main.getString(R.string.rename_tag), (rows.getChildAt(1) as TextView).text.toString())
        rows.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = sheet.childFragmentManager.fragments.filterIsInstance<TagDialog>().single()
        assertEquals("home", dialog.nameField.text.toString())
        dialog.nameField.setText("house")
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(listOf("house"), names(main, listOf("house")))
        waitFor(Duration.ofMillis(100)) { screen(main).childFragmentManager.fragments.none { it is ExpandableInfoFragment } }
        assertEquals(listOf<Any>(), screen(main).childFragmentManager.fragments.filterIsInstance<ExpandableInfoFragment>())
    }
}
