package org.qosp.notes.preferences

import org.qosp.notes.R
import unnamed.HasLabel
import unnamed.PreferenceEnum

/** Whether attachments open in the app or in another app. */
enum class MediaOpenMode(private val labelRes: Int) : PreferenceEnum, HasLabel {
    IN_APP(R.string.preferences_media_open_mode_in_app),
    EXTERNAL(R.string.preferences_media_open_mode_external);

    override fun getKey() = "media_open_mode"
    override fun getLabelRes() = labelRes
}
