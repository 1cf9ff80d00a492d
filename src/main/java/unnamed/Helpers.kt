package unnamed

import android.content.Intent
import androidx.fragment.app.Fragment
import org.qosp.notes.R
import org.qosp.notes.data.model.Note

/** Note helpers that screens call. */
object Helpers {
    /** Shares [note] as plain text (its title, then its content) with an app the user picks. */
    @JvmStatic
    fun shareNote(fragment: Fragment, note: Note) {
        val text = listOf(note.title, note.content).filter { it.isNotBlank() }.joinToString("\n\n")
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, note.title)
            .putExtra(Intent.EXTRA_TEXT, text)
        fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.action_share)))
    }
}
