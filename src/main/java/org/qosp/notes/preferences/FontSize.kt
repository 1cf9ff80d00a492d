package org.qosp.notes.preferences

import org.qosp.notes.R
import unnamed.HasLabel
import unnamed.PreferenceEnum

/** The size of note text. */
enum class FontSize(private val labelRes: Int) : PreferenceEnum, HasLabel {
    SMALL(R.string.preferences_font_size_small),
    MEDIUM(R.string.preferences_font_size_medium),
    LARGE(R.string.preferences_font_size_large);

    override fun getKey() = "font_size"
    override fun getLabelRes() = labelRes
}
