package org.qosp.notes.sync

import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Credentials
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.qosp.notes.R
import org.qosp.notes.data.model.Note
import org.qosp.notes.ui.MainActivity
import org.qosp.notes.waitFor
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.SortMethod
import unnamed.NoteRepository
import unnamed.NoteUpdater
import unnamed.SyncService
import unnamed.SyncStatus

/**
 * Two-way sync with a Nextcloud account, against the Notes API stand-in of stubs/notes_server.py
 * started as the README says (HTTPS with its own certificate, which the test JVM trusts through
 * the pom's javax.net.ssl.trustStore). The user sets the server and account up in Settings, Sync.
 */
@RunWith(RobolectricTestRunner::class)
class NextcloudSyncTest {
    private val server = ProcessBuilder("python3", "stubs/notes_server.py", "--port", "0", "--user", "ann", "--password", "secret")
        .redirectErrorStream(true).directory(File(".").absoluteFile).start()
    private val url = "https://127.0.0.1:" + server.inputStream.bufferedReader().readLine().substringAfter("listening on ") + "/"

    @After
    fun stop() {
        stopKoin()
        server.destroy()
    }

    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> listOf()
    }

    /** Types [texts] into the inputs of the dialog that shows and taps OK. */
    private fun type(vararg texts: String): AlertDialog {
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        editTexts(dialog.window!!.decorView).zip(texts).forEach { (input, text) -> input.setText(text) }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return dialog
    }

    /**
     * A finger pulling [layout] down from its top. The spinner's animation then ends as its last
     * frame would end it: Robolectric draws no frames, so its end is called here.
     */
    private fun pull(layout: SwipeRefreshLayout) {
        val time = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Int) = layout.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, layout.width / 2f, y.toFloat(), 0))
        touch(MotionEvent.ACTION_DOWN, 10)
        for (y in 20..layout.height step 20) touch(MotionEvent.ACTION_MOVE, y)
        touch(MotionEvent.ACTION_UP, layout.height)
        assertTrue(layout.isRefreshing)
        val spinner = (0 until layout.childCount).map { layout.getChildAt(it) }.first { it !is RecyclerView }
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
    }

    @Test
    fun notesGoBothWaysWithTheAccountTypedIntoTheSyncSettings() {
        val koin = GlobalContext.get()
        val notes = koin.get<NoteUpdater>()
        val sync = koin.get<SyncService>()
        val settings = koin.get<NoteRepository>()
        val api = NextcloudApi.instance
        val auth = Credentials.basic("ann", "secret")
        val notesUrl = NextcloudApi.notesUrl(url)
        fun remote() = runBlocking { api.getNotes(notesUrl, auth) }.map { it.title to it.content }
        fun local() = runBlocking { notes.getAll(SortMethod.TITLE_ASC).first() }
        runBlocking {
            notes.insertNote(Note(title = "one", content = "first", modifiedDate = 1000))
            notes.insertNote(Note(title = "two", content = "second", modifiedDate = 1000))
            api.createNote(notesUrl, NextcloudNote(title = "three", content = "from the server", modified = 2000), auth)
        }

        // Settings, Sync: Nextcloud as the provider, the stand-in's URL, then the account.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        main.binding.navigationView.menu.performIdentifierAction(R.id.fragment_settings, 0)
        waitFor { main.findViewById<LinearLayout>(R.id.settings_list) != null }
        main.findViewById<LinearLayout>(R.id.settings_list)!!.let { it.getChildAt(it.childCount - 1).performClick() }
        waitFor { main.findViewById<LinearLayout>(R.id.sync_settings_list) != null }
        val rows = main.findViewById<LinearLayout>(R.id.sync_settings_list)!!
        rows.getChildAt(0).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it.getChildAt(1), 1, 1L) }
        rows.getChildAt(1).performClick()
        type(url)
        waitFor { runBlocking { settings.preference("NEXTCLOUD_INSTANCE_URL").first() } == url }
        // A wrong password is refused and the dialog stays; the right one is kept.
        rows.getChildAt(2).performClick()
        val account = type("ann", "wrong")
        waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.sync_message_auth_error) }
        assertTrue(account.isShowing)
        type("ann", "secret")
        waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.sync_message_success) }
        waitFor { !account.isShowing }
        assertEquals("secret", runBlocking { settings.preference("NEXTCLOUD_PASSWORD").first() })

        // Back on the notes list, a pull sends the two notes up and brings the server's one down.
        main.onBackPressedDispatcher.onBackPressed()
        main.onBackPressedDispatcher.onBackPressed()
        waitFor { main.getNavigator().currentDestination?.id == R.id.fragment_main }
        val list = main.requireViewById<RecyclerView>(R.id.recycler_main)
        waitFor(Duration.ofMillis(100)) { list.childCount == 2 }
        pull(main.requireViewById(R.id.swipe_refresh_layout))
        waitFor(Duration.ofMillis(100)) { list.childCount == 3 }
        assertEquals(listOf("three" to "from the server", "one" to "first", "two" to "second"), remote())

        // An edit there wins by its later date.
        val one = runBlocking { api.getNotes(notesUrl, auth) }.first { it.title == "one" }
        runBlocking { api.updateNote("$notesUrl/${one.id}", one.copy(content = "edited there", modified = 3000), auth) }
        assertEquals(SyncStatus.SUCCESS, runBlocking { sync.sync() })
        assertEquals(listOf("one" to "edited there", "three" to "from the server", "two" to "second"), local().map { it.title to it.content })

        // An edit here wins by its later date; a note deleted here goes from the server.
        runBlocking {
            notes.insertNote(local()[0].copy(content = "edited here", modifiedDate = 4000))
            sync.deleteNotes(local()[2])
        }
        assertEquals(SyncStatus.SUCCESS, runBlocking { sync.sync() })
        assertEquals(listOf("three" to "from the server", "one" to "edited here"), remote())
        assertEquals(SyncStatus.SUCCESS, runBlocking { sync.sync() })
        assertEquals(2, local().size)

        // Credentials that stop working end the sync with an auth error.
        runBlocking { settings.write("NEXTCLOUD_PASSWORD" to "wrong") }
        assertEquals(SyncStatus.AUTH_ERROR, runBlocking { sync.sync() })
    }
}
