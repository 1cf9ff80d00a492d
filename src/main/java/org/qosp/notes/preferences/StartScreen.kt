/*
 * Stored under "start_screen" as the constant's name, so renaming a constant makes stored choices
 * read back as ALL_NOTES.
 */
package org.qosp.notes.preferences

import org.qosp.notes.R
import unnamed.HasLabel
import unnamed.PreferenceEnum

/** The screen the app opens on. */
enum class StartScreen(private val labelRes: Int) : PreferenceEnum, HasLabel {
    ALL_NOTES(R.string.preferences_start_screen_all_notes),
    NOTEBOOKS(R.string.preferences_start_screen_notebooks);

    override fun getKey() = "start_screen"
    override fun getLabelRes() = labelRes
}
