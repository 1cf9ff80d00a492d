/*
 * Drives the Settings screen the way a user would and checks that each choice reaches the stored
 * preferences and survives a new activity. openSettings opens MainActivity, goes to Settings
 * through the drawer menu and waits for the rows to be filled in. openRow and pick then open a
 * row's choice dialog and click an item, and awaitStored polls the PreferenceRepository from
 * Koin's global context until the choice lands. Each UI step idles the paused main looper so that
 * posted work runs. Storage and night-mode changes finish on other threads, so every check polls
 * up to 100 times, about five seconds, before it asserts.
 */
package org.qosp.notes.ui.settings

import android.os.Looper
import android.widget.TextView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.qosp.notes.R
import org.qosp.notes.preferences.AppPreferences
import org.qosp.notes.preferences.DarkModeOption
import org.qosp.notes.preferences.DateFormatOption
import org.qosp.notes.preferences.LayoutMode
import org.qosp.notes.preferences.PreferenceRepository
import org.qosp.notes.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/** A new user opens Settings from the drawer and picks layout, date format and dark mode. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @After
    fun stop() {
        // The default night mode is process-wide static state, so the DARK choice made in the test
        // would otherwise carry into later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // Koin's global context outlives the test and has to be stopped so that the next test's
        // application can start it again.
        stopKoin()
    }

    /**
     * Robolectric's main looper is paused, so clicks and navigation only take effect once its
     * queued tasks are run here.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns the activity and the container of settings rows, with row 1 already showing its
     * stored value.
     */
    private fun openSettings(): Pair<MainActivity, LinearLayout> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Triggers the drawer's settings item as a tap on it would, and the assertion below
        // confirms the navigator reached that destination.
        main.binding.navigationView.menu.performIdentifierAction(R.id.fragment_settings, 0)
        idle()
        assertEquals(R.id.fragment_settings, main.getNavigator().currentDestination!!.id)
        val rows = main.findViewById<LinearLayout>(R.id.settings_list)!!
        // The rows show the stored choices once the store has been read.
        for (i in 0 until 100) {
            // A colon in row 1 is the sign that it has been bound. After 100 rounds of 50 ms the
            // loop gives up without failing, and the later assertions catch the problem.
            if ((rows.getChildAt(1) as TextView).text.contains(':')) break
            Thread.sleep(50)
            idle()
        }
        return main to rows
    }

    /** Clicks a settings row and returns its choice dialog. */
    private fun openRow(rows: LinearLayout, index: Int): AlertDialog {
        // Relies on the click opening a new AlertDialog. If it does not, the latest older dialog
        // is returned, or the cast fails.
        rows.getChildAt(index).performClick()
        idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun pick(dialog: AlertDialog, position: Int) {
        val list = dialog.listView
        // The adapter builds a fresh item view because the dialog's list may not be laid out yet,
        // and the position doubles as the item id.
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        idle()
    }

    /**
     * Each round reads a full preferences snapshot as the first value of getAll() and projects it
     * with read. The final assert reports the last value read if it never matched.
     */
    private fun <T> awaitStored(expected: T, read: (AppPreferences) -> T) {
        val repository = GlobalContext.get().get<PreferenceRepository>()
        var stored: T = read(runBlocking { repository.getAll().first() })
        for (i in 0 until 100) {
            if (stored == expected) break
            Thread.sleep(50)
            idle()
            stored = read(runBlocking { repository.getAll().first() })
        }
        assertEquals(expected, stored)
    }

    @Test
    fun choicesAreStoredAndSurviveARestart() {
        val (main, rows) = openSettings()

        // Cancelling the date format dialog stores nothing.
        var dialog = openRow(rows, 2)
        // On a fresh store the date format dialog has item 0 checked.
        assertEquals(0, dialog.listView.checkedItemPosition)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)
        // Only the date format field is compared with its default value here.
        assertEquals(AppPreferences.DEFAULT.dateFormat, runBlocking { GlobalContext.get().get<PreferenceRepository>().getAll().first() }.dateFormat)

        // Item positions are enum ordinals, so these picks hold only while each dialog lists its
        // options in enum order. Row 1 is layout, row 2 is date format and row 20 is dark mode.
        pick(openRow(rows, 1), LayoutMode.LIST.ordinal)
        awaitStored(LayoutMode.LIST) { it.layoutMode }
        pick(openRow(rows, 2), DateFormatOption.YEAR_MONTH_DAY.ordinal)
        awaitStored(DateFormatOption.YEAR_MONTH_DAY) { it.dateFormat }
        // Dark mode is still at its default after the two earlier picks, so those picks wrote only
        // their own fields.
        assertEquals(AppPreferences.DEFAULT.darkMode, runBlocking { GlobalContext.get().get<PreferenceRepository>().getAll().first() }.darkMode)
        pick(openRow(rows, 20), DarkModeOption.DARK.ordinal)
        awaitStored(DarkModeOption.DARK) { it.darkMode }
        // The night mode is applied right after the store, on the task's own thread.
        for (i in 0 until 100) {
            // DARK has to show up as MODE_NIGHT_YES.
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) break
            Thread.sleep(50)
            idle()
        }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // A new activity's settings screen opens each dialog with the stored choice checked.
        main.finish()
        // A second activity is built within the same test, and its rows must come up from the
        // preferences written above.
        val (newMain, newRows) = openSettings()
        // The row shows today's date in the stored format; the note list is in the stored layout.
        assertEquals(main.getString(R.string.settings_row, main.getString(R.string.preferences_date_format), LocalDate.now().toString()), (newRows.getChildAt(2) as TextView).text.toString())
        assertEquals(LayoutMode.LIST.ordinal, openRow(newRows, 1).listView.checkedItemPosition)
        assertEquals(DateFormatOption.YEAR_MONTH_DAY.ordinal, openRow(newRows, 2).listView.checkedItemPosition)
        assertEquals(DarkModeOption.DARK.ordinal, openRow(newRows, 20).listView.checkedItemPosition)
        // Navigating up returns to the note list, and the LIST layout shows there as a
        // LinearLayoutManager on recycler_main.
        newMain.onSupportNavigateUp()
        idle()
        val notes = newMain.findViewById<RecyclerView>(R.id.recycler_main)!!
        for (i in 0 until 100) {
            if (notes.layoutManager is LinearLayoutManager) break
            Thread.sleep(50)
            idle()
        }
        assertTrue(notes.layoutManager is LinearLayoutManager)
    }
}
