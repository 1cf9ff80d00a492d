package org.qosp.notes.preferences

import org.qosp.notes.R
import unnamed.HasLabel
import unnamed.PreferenceEnum

/** Whether new notes are synced (NO: they are made local-only). */
enum class NewNotesSyncable(private val labelRes: Int) : PreferenceEnum, HasLabel {
    YES(R.string.yes),
    NO(R.string.no);

    override fun getKey() = "new_notes_syncable"
    override fun getLabelRes() = labelRes

    /** The value a setting that was never stored reads as. */
    fun isDefault() = this == YES
}
