package org.qosp.notes.ui

import com.google.android.material.color.DynamicColors
import com.google.android.material.color.DynamicColorsOptions
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.qosp.notes.R
import org.qosp.notes.preferences.ColorOption

/**
 * Gives the activity the stored theme colour, or the wallpaper's colours when the colour scheme
 * says so and the device has them; called before the activity's views are made.
 */
fun MainActivity.applyTheme() {
    val stored = runBlocking { preferences.value.getAll().first() }
    setTheme(stored.themeColor.styleRes)
    if (stored.colorScheme == ColorOption.DYNAMIC && stored.colorScheme.isSupported()) {
        // The app's theme names no overlay of its own: the wallpaper colours come with Material's.
        val wallpaper = DynamicColorsOptions.Builder().setThemeOverlay(R.style.ThemeOverlay_Material3_DynamicColors_DayNight).build()
        DynamicColors.applyToActivityIfAvailable(this, wallpaper)
    }
}
