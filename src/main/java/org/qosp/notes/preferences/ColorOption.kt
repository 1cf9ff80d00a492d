package org.qosp.notes.preferences

import org.qosp.notes.R
import unnamed.HasLabel
import unnamed.PreferenceEnum

/** Where the theme's colours come from: the app's own or the wallpaper's (Material You, Android 12 and later only). */
enum class ColorOption(private val labelRes: Int) : PreferenceEnum, HasLabel {
    APP(R.string.preferences_color_scheme_app),
    DYNAMIC(R.string.preferences_color_scheme_dynamic);

    /** Wallpaper colours need Android 12. */
    fun isSupported(): Boolean = this != DYNAMIC || android.os.Build.VERSION.SDK_INT >= 31

    override fun getKey() = "color_scheme"
    override fun getLabelRes() = labelRes
}
