/*
 * Stored under "swipe_action" as the constant's name, so renaming a constant sends stored choices
 * back to ARCHIVE, the value in AppPreferences.DEFAULT.
 */
package org.qosp.notes.preferences

import org.qosp.notes.R
import unnamed.HasLabel
import unnamed.PreferenceEnum

/** What swiping a note in a list does. */
enum class SwipeAction(private val labelRes: Int) : PreferenceEnum, HasLabel {
    ARCHIVE(R.string.preferences_swipe_action_archive),
    DELETE(R.string.preferences_swipe_action_delete),
    NONE(R.string.preferences_swipe_action_none);

    override fun getKey() = "swipe_action"
    override fun getLabelRes() = labelRes
}
