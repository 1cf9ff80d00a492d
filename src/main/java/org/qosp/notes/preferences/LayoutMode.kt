package org.qosp.notes.preferences

import org.qosp.notes.R
import unnamed.HasLabel
import unnamed.PreferenceEnum

/** How note lists are laid out. The note list reads the ordinal: 0 a staggered grid, 1 a list. */
enum class LayoutMode(private val labelRes: Int) : PreferenceEnum, HasLabel {
    GRID(R.string.preferences_layout_mode_grid),
    LIST(R.string.preferences_layout_mode_list);

    override fun getKey() = "layout_mode"
    override fun getLabelRes() = labelRes
}
