package org.qosp.notes.preferences

import org.qosp.notes.R
import unnamed.HasLabel
import unnamed.PreferenceEnum

/** A yes/no setting of the note list (the tree names it only "Item"; its dialog title sits between font size and layout mode). */
enum class Item(private val labelRes: Int) : PreferenceEnum, HasLabel {
    SHOWN(R.string.preferences_show_item_shown),
    HIDDEN(R.string.preferences_show_item_hidden);

    override fun getKey() = "show_item"
    override fun getLabelRes() = labelRes
}
