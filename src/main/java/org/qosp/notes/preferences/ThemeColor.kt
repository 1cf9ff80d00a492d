package org.qosp.notes.preferences

import org.qosp.notes.R
import unnamed.HasLabel
import unnamed.PreferenceEnum

/** The accent colour of the app's theme; changing it recreates the screen. */
enum class ThemeColor(private val labelRes: Int) : PreferenceEnum, HasLabel {
    DEFAULT(R.string.preferences_theme_color_default),
    GREEN(R.string.preferences_theme_color_green),
    PINK(R.string.preferences_theme_color_pink),
    ORANGE(R.string.preferences_theme_color_orange),
    PURPLE(R.string.preferences_theme_color_purple);

    override fun getKey() = "theme_color"
    override fun getLabelRes() = labelRes
}
