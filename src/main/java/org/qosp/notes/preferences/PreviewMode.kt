package org.qosp.notes.preferences

import org.qosp.notes.R
import unnamed.HasLabel
import unnamed.PreferenceEnum

/** How a note's text is shown in the lists: its markdown rendered or as written. */
enum class PreviewMode(private val labelRes: Int) : PreferenceEnum, HasLabel {
    RENDERED(R.string.preferences_preview_mode_rendered),
    PLAIN(R.string.preferences_preview_mode_plain);

    override fun getKey() = "preview_mode"
    override fun getLabelRes() = labelRes
}
