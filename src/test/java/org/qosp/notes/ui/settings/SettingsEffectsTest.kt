/*
 * Sets preferences through the settings rows as a user would, then checks the places they reach:
 * night mode and toolbar colour, card and editor text, reminder and widget dates, where
 * attachments open, media replay, and where backups are written. Rows are addressed by child index
 * in the settings list, and choices by their enum ordinal in the dialog a row opens, so pick()
 * relies on both orders matching. A row reads "label: choice" once a choice is applied, and pick()
 * and openSettings() poll for that text. Night mode and Koin are both process-wide, so both are
 * reset after each test.
 */
package org.qosp.notes.ui.settings

import org.qosp.notes.editorOf
import org.qosp.notes.wav
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.android.material.shape.MaterialShapeDrawable
import java.io.File
import java.nio.file.Files
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.qosp.notes.R
import org.qosp.notes.components.backup.Backup
import org.qosp.notes.components.workers.BackupWorker
import org.qosp.notes.data.MediaStorage
import org.qosp.notes.data.model.Attachment
import org.qosp.notes.data.model.Note
import org.qosp.notes.data.model.Reminder
import org.qosp.notes.preferences.BackupMode
import org.qosp.notes.preferences.DarkModeOption
import org.qosp.notes.preferences.DateFormatOption
import org.qosp.notes.preferences.FontSize
import org.qosp.notes.preferences.MediaOpenMode
import org.qosp.notes.preferences.NoteOpenMode
import org.qosp.notes.preferences.PreviewMode
import org.qosp.notes.preferences.ThemeColor
import org.qosp.notes.preferences.TimeFormatOption
import org.qosp.notes.ui.MainActivity
import org.qosp.notes.ui.media.MediaActivity
import org.qosp.notes.ui.widget.NotesWidgetService
import org.qosp.notes.waitFor
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import unnamed.ExpandableInfoFragment
import unnamed.FileStorage
import unnamed.NoteUpdater

/**
 * What the settings change where the app shows it: choices picked in Settings show on their rows,
 * and the theme, the note cards, the editor, dates, attachments and automatic backups follow them.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsEffectsTest {
    /**
     * The Robolectric application, used for strings, colours and the media folder.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches from whatever Koin context the current test has.
     */
    private val notes get() = GlobalContext.get().get<NoteUpdater>()

    @After
    fun stop() {
        // Night mode is static in AppCompatDelegate, so a dark mode picked in one test would
        // otherwise carry into the next.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The !! fails at once if the settings list is not on screen.
     */
    private fun rows(main: Activity) = main.findViewById<LinearLayout>(R.id.settings_list)!!

    private fun rowText(main: Activity, index: Int) = (rows(main).getChildAt(index) as TextView).text.toString()

    /** The activity's settings screen (from the drawer), once its rows show the stored choices. */
    private fun openSettings(main: MainActivity) {
        main.binding.navigationView.menu.performIdentifierAction(R.id.fragment_settings, 0)
        // Polls row 1 until it shows a colon, which it does once the rows show their stored
        // choices.
        waitFor { rowText(main, 1).contains(':') }
    }

    /** Picks choice [position] in the dialog of row [index], and waits until the row shows [shown]. */
    private fun pick(main: () -> Activity, index: Int, position: Int, shown: String) {
        rows(main()).getChildAt(index).performClick()
        idle()
        // The choice dialog is the latest dialog Robolectric has seen.
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // performItemClick needs a view for the position, so one is built from the adapter. The
        // ordinal serves as both position and id.
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        // main is a function because a theme colour recreates the activity. The poll reads the
        // current instance and waits for its rows to be attached and to show the choice.
        waitFor { rows(main()).isAttachedToWindow && rowText(main(), index).endsWith(": $shown") }
    }

    /**
     * Resolves the label from resources before waiting for it.
     */
    private fun pick(main: () -> Activity, index: Int, position: Int, label: Int) = pick(main, index, position, app.getString(label))

    @Test
    fun choicesShowOnTheirRowsThemeColourAppliesAndResetAppliesDarkMode() {
        val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
        openSettings(controller.get())
        // Row 12 starts at medium, formatted through the settings_row string.
        assertEquals(app.getString(R.string.settings_row, app.getString(R.string.preferences_font_size), app.getString(R.string.preferences_font_size_medium)), rowText(controller.get(), 12))
        pick(controller::get, 12, FontSize.LARGE.ordinal, R.string.preferences_font_size_large)

        // Resetting the settings shows the defaults and applies the dark mode it resets.
        pick(controller::get, 20, DarkModeOption.DARK.ordinal, R.string.preferences_dark_mode_dark)
        // Dark maps to MODE_NIGHT_YES.
        waitFor { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        // Row 9 resets the settings on a click, with no choice dialog.
        rows(controller.get()).getChildAt(9).performClick()
        waitFor { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM }
        waitFor { rowText(controller.get(), 20).endsWith(app.getString(R.string.preferences_dark_mode_system)) }
        // The reset also undoes the large font picked above.
        assertTrue(rowText(controller.get(), 12).endsWith(app.getString(R.string.preferences_font_size_medium)))

        // A theme colour recreates the activity in that colour: its toolbar shows it.
        val before = controller.get()
        pick(controller::get, 3, ThemeColor.GREEN.ordinal, R.string.preferences_theme_color_green)
        // After recreation the controller returns a new activity; the identity check waits for it.
        waitFor { controller.get() !== before && rows(controller.get()).isAttachedToWindow }
        val toolbar = controller.get().binding.toolbar
        // The toolbar background may be a MaterialShapeDrawable or a plain ColorDrawable; either
        // way its fill colour is read.
        val shown = (toolbar.background as? MaterialShapeDrawable)?.fillColor?.defaultColor ?: (toolbar.background as ColorDrawable).color
        assertEquals(app.getColor(R.color.themeGreen), shown)
        // colorPrimary is resolved from the new activity's theme, so the colour must come from the
        // theme and not only from the toolbar.
        val primary = TypedValue().also { controller.get().theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, it, true) }
        assertEquals(app.getColor(R.color.themeGreen), primary.data)
    }

    @Test
    fun cardsEditorAndDatesFollowTheTextSettings() {
        // A future time past noon: 17:05 on 4 March 2031, which shows as 05:05 PM in 12-hour
        // format.
        val at = LocalDateTime.of(2031, 3, 4, 17, 5)
        // Epoch seconds in the default zone, the unit both the note date and the reminder date are
        // stored in.
        val seconds = at.atZone(ZoneId.systemDefault()).toEpochSecond()
        val id = runBlocking { notes.insertNote(Note(title = "Plan", content = "**bold** text", modifiedDate = seconds)) }
        runBlocking { GlobalContext.get().get<FileStorage>().insertReminder(Reminder("Call", id, seconds)) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        openSettings(main)
        pick({ main }, 12, FontSize.LARGE.ordinal, R.string.preferences_font_size_large)
        pick({ main }, 15, PreviewMode.PLAIN.ordinal, R.string.preferences_preview_mode_plain)
        pick({ main }, 6, NoteOpenMode.READ_ONLY.ordinal, R.string.preferences_note_open_mode_read_only)
        // The date and time rows show today's date and the current time in the picked format as
        // their labels, so the picks wait for those strings.
        pick({ main }, 2, DateFormatOption.YEAR_MONTH_DAY.ordinal, LocalDate.now().toString())
        pick({ main }, 14, TimeFormatOption.HOURS_12.ordinal, DateTimeFormatter.ofPattern("hh:mm a").format(LocalTime.now()))
        // With the year-month-day and 12-hour choices, this gives 2031-03-04 05:05 PM.
        val expected = DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm a").format(at)

        // The card shows the note as written, in the large font.
        main.onSupportNavigateUp()
        lateinit var list: RecyclerView
        // list is assigned inside the poll once the view exists.
        waitFor(Duration.ofMillis(100)) { main.findViewById<RecyclerView>(R.id.recycler_main)?.also { list = it }?.childCount == 1 }
        val content = list.getChildAt(0).requireViewById<TextView>(R.id.text_view_content)
        // The plain preview shows the markdown signs as typed.
        assertEquals("**bold** text", content.text.toString())
        // FontSize.LARGE.sp converted to pixels with the display metrics, since textSize is in
        // pixels.
        val large = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, FontSize.LARGE.sp, app.resources.displayMetrics)
        assertEquals(large, content.textSize, 0.01f)

        // The note opens rendered and not editable; its reminder row has the stored formats.
        list.getChildAt(0).performClick()
        val editor = editorOf(main)
        // Read-only mode hides the edit field and shows the rendered text in the view right after
        // it.
        waitFor { editor.binding.editText.visibility == View.GONE }
        val column = editor.binding.editText.parent as ViewGroup
        val rendered = column.getChildAt(column.indexOfChild(editor.binding.editText) + 1) as TextView
        // The rendered view drops the ** marks.
        assertEquals("bold text", rendered.text.toString())
        assertEquals(large, rendered.textSize, 0.01f)
        // With no key listener, the title cannot be typed into.
        assertNull(editor.binding.editTextTitle.keyListener)
        // Formatting actions such as bold are hidden in read-only mode.
        assertEquals(false, editor.binding.toolbar.menu.findItem(R.id.bold).isVisible)
        editor.binding.toolbar.menu.performIdentifierAction(R.id.action_reminders, 0)
        lateinit var sheet: ViewGroup
        waitFor { editor.childFragmentManager.fragments.filterIsInstance<ExpandableInfoFragment>().lastOrNull()?.view?.also { sheet = it as ViewGroup } != null }
        // Child 1 of the sheet's column is the first reminder row.
        val reminderRow = (sheet.getChildAt(0) as ViewGroup).getChildAt(1) as TextView
        // The reminder row joins the reminder's name and date with a middle dot.
        assertEquals("Call · $expected", reminderRow.text.toString())

        // The widget's row dates the note in them too.
        val factory = Robolectric.setupService(NotesWidgetService::class.java).onGetViewFactory(Intent())
        factory.onDataSetChanged()
        // The RemoteViews are applied into a FrameLayout so the date can be read from a real view.
        val row = factory.getViewAt(0).apply(app, FrameLayout(app))
        assertEquals(expected, row.requireViewById<TextView>(R.id.widget_note_date).text.toString())
    }

    @Test
    fun attachmentsOpenInAnotherAppAsSetAndPlayAgainAfterTheEnd() {
        // The extension mappings are registered so the opened intents carry text/plain and
        // audio/x-wav.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain")
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("wav", "audio/x-wav")
        // Both files are written into the app's media folder and exposed through URIs that
        // MediaStorage builds.
        val media = MediaStorage.folder(app)
        val text = MediaStorage.uriFor(app, File(media, "list.txt").apply { writeText("tickets") })
        val song = MediaStorage.uriFor(app, File(media, "song.wav").apply { writeBytes(wav()) })
        // The audio attachment is kept to open the media viewer with it later.
        val audio = Attachment(Attachment.Type.AUDIO, song.toString(), fileName = "song.wav")
        val id = runBlocking {
            notes.insertNote(Note(title = "Trip", attachments = listOf(
                Attachment(Attachment.Type.GENERIC, text.toString(), fileName = "list.txt"),
                audio,
            )))
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Each tap navigates to the editor anew and lays out the grid by hand, so view holders
        // exist at both positions.
        fun tapAttachment(position: Int): Intent {
            main.getNavigator().navigate(R.id.fragment_editor, bundleOf("noteId" to id))
        idle()
            val grid = editorOf(main).binding.recyclerAttachments
            waitFor { grid.adapter!!.itemCount == 2 }
            grid.measure(0, 0)
            grid.layout(0, 0, 1000, 1000)
            grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            lateinit var started: Intent
            // nextStartedActivity also removes the intent from Robolectric's queue, so each tap
            // reads only the intent it caused.
            waitFor { shadowOf(main).nextStartedActivity?.also { started = it } != null }
            return started
        }
        fun assertOpenedOutside(opened: Intent, uri: Uri, type: String) {
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals(uri, opened.data)
            assertEquals(type, opened.type)
            // The receiving app needs read permission on the URI.
            assertTrue(opened.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        }

        // In the app (the default), a recording opens in the media viewer, a text file outside.
        assertEquals(MediaActivity::class.java.name, tapAttachment(1).component!!.className)
        // Position 0 is the text file and position 1 the recording, following the note's
        // attachment order.
        assertOpenedOutside(tapAttachment(0), text, "text/plain")
        // In another app, the recording opens outside too.
        main.getNavigator().navigate(R.id.fragment_settings)
        waitFor { rowText(main, 1).contains(':') }
        // Row 17 is switched to opening media in another app.
        pick({ main }, 17, MediaOpenMode.EXTERNAL.ordinal, R.string.preferences_media_open_mode_external)
        assertOpenedOutside(tapAttachment(1), song, "audio/x-wav")

        // In the media viewer, a tap after the end of a recording plays it again from the start.
        val viewer = Robolectric.buildActivity(MediaActivity::class.java, MediaActivity.intent(app, audio)).setup().get()
        val player = viewer.getPlayer()!!
        waitFor(Duration.ofMillis(10)) { player.playbackState == Player.STATE_READY }
        // Seeking to the duration and then playing drives the player to its ended state.
        player.seekTo(player.duration)
        player.play()
        waitFor(Duration.ofMillis(10)) { player.playbackState == Player.STATE_ENDED }
        // The tap goes to the first child of the content view.
        viewer.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        // A position of 0 with playWhenReady true shows that playback restarted from the
        // beginning.
        assertEquals(0L, player.currentPosition)
        assertTrue(player.playWhenReady)
        viewer.finish()
    }

    @Test
    fun automaticBackupsGoToThePickedFolder() {
        // A fresh temporary folder, returned as the picked folder below, so the single-file check
        // sees only this backup.
        val folder = Files.createTempDirectory("backups").toFile()
        runBlocking { notes.insertNote(Note(title = "kept", content = "text")) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        openSettings(main)
        // Automatic mode first; then row 11 asks for a folder through the document tree picker.
        pick({ main }, 7, BackupMode.AUTOMATIC.ordinal, R.string.preferences_backup_mode_automatic)
        rows(main).getChildAt(11).performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.action)
        // The picker's result is fed back as a file URI, and the row then shows that URI.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(folder)))
        waitFor { rowText(main, 11).endsWith(Uri.fromFile(folder).toString()) }

        val work = WorkManager.getInstance(app)
        // The worker is enqueued directly instead of waiting for a schedule.
        val backup = OneTimeWorkRequestBuilder<BackupWorker>().build()
        work.enqueue(backup)
        // Finished covers both success and failure; the file check below tells which.
        waitFor(Duration.ofMillis(10)) { work.getWorkInfoById(backup.id).get()?.state?.isFinished == true }
        val written = folder.listFiles()!!.single()
        // Backup.read parses the written file, which must hold exactly the one note inserted
        // above.
        assertEquals(listOf("kept"), written.inputStream().use { Backup.read(it) }!!.notes.map { it.title })
        // Deletes the temporary folder and the backup in it.
        folder.deleteRecursively()
    }
}
