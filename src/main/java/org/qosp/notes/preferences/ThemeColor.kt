/*
 * Each constant pairs a label with a theme style. It is stored under "theme_color" as the
 * constant's name, so reordering constants keeps stored choices intact, but renaming one sends
 * them back to DEFAULT.
 */
package org.qosp.notes.preferences

import org.qosp.notes.R
import unnamed.HasLabel
import unnamed.PreferenceEnum

/** The accent colour of the app's theme ([styleRes]); changing it recreates the screen. */
enum class ThemeColor(private val labelRes: Int, val styleRes: Int) : PreferenceEnum, HasLabel {
    DEFAULT(R.string.preferences_theme_color_default, R.style.AppTheme),
    GREEN(R.string.preferences_theme_color_green, R.style.AppTheme_Green),
    PINK(R.string.preferences_theme_color_pink, R.style.AppTheme_Pink),
    ORANGE(R.string.preferences_theme_color_orange, R.style.AppTheme_Orange),
    PURPLE(R.string.preferences_theme_color_purple, R.style.AppTheme_Purple);

    override fun getKey() = "theme_color"
    override fun getLabelRes() = labelRes
}
