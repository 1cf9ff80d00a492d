package org.qosp.notes.preferences

import org.qosp.notes.R
import unnamed.HasLabel
import unnamed.PreferenceEnum

/** When notes are synced: on any network or only on Wi-Fi. */
enum class SyncMode(private val labelRes: Int) : PreferenceEnum, HasLabel {
    ALWAYS(R.string.preferences_sync_mode_always),
    WIFI(R.string.preferences_sync_mode_wifi);

    override fun getKey() = "sync_mode"
    override fun getLabelRes() = labelRes
}
