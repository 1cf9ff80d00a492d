package unnamed

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import org.qosp.notes.R
import org.qosp.notes.data.model.Note

/** The "Tags" row of a note's action sheet: the tags screen for the note, whose checkboxes put tags on it or take them off. */
object NoteTags {
    fun open(fragment: NoteListFragment, note: Note) =
        fragment.findNavController().navigate(R.id.fragment_tags, bundleOf("noteId" to note.id))
}
