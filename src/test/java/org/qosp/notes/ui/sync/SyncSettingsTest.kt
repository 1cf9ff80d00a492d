/*
 * Follows the path from the drawer to Settings and then to Sync settings. There the test enters a
 * server URL in a dialog and checks the stored value, then sets "Sync new notes" to No. It then
 * writes a note in the editor and waits until that note is stored as local-only. Results are read
 * from NoteRepository, PreferenceRepository and NoteUpdater in Koin's global context, by polling
 * or through waitFor, because writes finish off the main thread.
 */
package org.qosp.notes.ui.sync

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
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
import org.qosp.notes.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.qosp.notes.preferences.NewNotesSyncable
import org.qosp.notes.preferences.PreferenceRepository
import unnamed.SortMethod
import unnamed.NoteRepository
import unnamed.NoteUpdater

/** A user opens Settings, then Sync, sets the Nextcloud server URL in its dialog and makes new notes local-only. */
@RunWith(RobolectricTestRunner::class)
class SyncSettingsTest {
    @After
    fun stop() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theServerUrlDialogStoresTheUrl() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.navigationView.menu.performIdentifierAction(R.id.fragment_settings, 0)
        idle()
        val settings = main.findViewById<LinearLayout>(R.id.settings_list)!!
        // The last settings row is the sync entry, and the next assertion checks that clicking it
        // navigates there.
        settings.getChildAt(settings.childCount - 1).performClick()
        idle()
        assertEquals(R.id.fragment_sync_settings, main.getNavigator().currentDestination!!.id)

        val rows = main.findViewById<LinearLayout>(R.id.sync_settings_list)!!
        rows.getChildAt(1).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's text field is found by walking the dialog's view tree, so no view id is
        // needed.
        findEditText(dialog.window!!.decorView)!!.setText("https://cloud.example")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val settingsStore = GlobalContext.get().get<NoteRepository>()
        var stored = ""
        for (i in 0 until 100) {
            idle()
            // An empty string means nothing is stored under this key yet. The loop idles before
            // each read, for at most 100 rounds of 20 ms.
            stored = runBlocking { settingsStore.preference("NEXTCLOUD_INSTANCE_URL").first() }
            if (stored.isNotEmpty()) break
            Thread.sleep(20)
        }
        // The stored URL ends with a slash that the typed text lacks.
        assertEquals("https://cloud.example/", stored)

        // "Sync new notes": No makes the next note written in the editor local-only.
        rows.getChildAt(4).performClick()
        // Until the new dialog shows, the latest dialog is still the URL dialog. The identity
        // check waits for it to change.
        waitFor { ShadowDialog.getLatestDialog() !== dialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it.getChildAt(1), 1, 1L) }
        // Waits until the stored "new notes syncable" value reads NO.
        waitFor { runBlocking { GlobalContext.get().get<PreferenceRepository>().get(NewNotesSyncable.YES).first() } == NewNotesSyncable.NO }
        main.getNavigator().navigate(R.id.fragment_editor)
        idle()
        // No save action follows, so the note has to be created from typing the title alone.
        main.findViewById<EditText>(R.id.edit_text_title)!!.setText("Offline")
        val notes = GlobalContext.get().get<NoteUpdater>()
        // singleOrNull gives null for zero notes or for more than one, so the wait also requires
        // that exactly one note was stored.
        waitFor { runBlocking { notes.getAll(SortMethod.TITLE_ASC).first() }.singleOrNull()?.isLocalOnly == true }
    }

    /**
     * Searches depth-first in child order and returns the first EditText found, or null when the
     * tree has none.
     */
    private fun findEditText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEditText(view.getChildAt(it)) }
        else -> null
    }
}
