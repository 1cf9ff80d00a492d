package org.qosp.notes.preferences

import org.qosp.notes.R
import unnamed.HasLabel
import unnamed.PreferenceEnum

/** The size of note text ([sp], in scaled pixels), in the note cards and the editor. */
enum class FontSize(private val labelRes: Int, val sp: Float) : PreferenceEnum, HasLabel {
    SMALL(R.string.preferences_font_size_small, 14f),
    MEDIUM(R.string.preferences_font_size_medium, 16f),
    LARGE(R.string.preferences_font_size_large, 20f);

    override fun getKey() = "font_size"
    override fun getLabelRes() = labelRes
}
