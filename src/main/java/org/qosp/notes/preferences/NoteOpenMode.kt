package org.qosp.notes.preferences

import org.qosp.notes.R
import unnamed.HasLabel
import unnamed.PreferenceEnum

/** Whether a note opens for reading or for editing. */
enum class NoteOpenMode(private val labelRes: Int) : PreferenceEnum, HasLabel {
    READ_ONLY(R.string.preferences_note_open_mode_read_only),
    EDIT(R.string.preferences_note_open_mode_edit);

    override fun getKey() = "note_open_mode"
    override fun getLabelRes() = labelRes
}
