package org.qosp.notes.preferences

import androidx.appcompat.app.AppCompatDelegate
import org.qosp.notes.R
import unnamed.HasLabel
import unnamed.PreferenceEnum

/** Light or dark theme; [mode] is the AppCompat night mode that applies it. */
enum class DarkModeOption(private val labelRes: Int, val mode: Int) : PreferenceEnum, HasLabel {
    SYSTEM(R.string.preferences_dark_mode_system, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
    DARK(R.string.preferences_dark_mode_dark, AppCompatDelegate.MODE_NIGHT_YES),
    LIGHT(R.string.preferences_dark_mode_light, AppCompatDelegate.MODE_NIGHT_NO);

    override fun getKey() = "dark_mode"
    override fun getLabelRes() = labelRes
}
