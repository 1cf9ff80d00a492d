/*
 * Stored under "sync_interval" as the constant's name. The constants hold only a label and no
 * duration. A missing or unknown stored name reads through getAll as MINUTES_30.
 */
package org.qosp.notes.preferences

import org.qosp.notes.R
import unnamed.HasLabel
import unnamed.PreferenceEnum

/** How often notes are synced in the background. */
enum class SyncInterval(private val labelRes: Int) : PreferenceEnum, HasLabel {
    MINUTES_15(R.string.preferences_sync_interval_minutes_15),
    MINUTES_30(R.string.preferences_sync_interval_minutes_30),
    HOUR_1(R.string.preferences_sync_interval_hour_1),
    HOURS_6(R.string.preferences_sync_interval_hours_6);

    override fun getKey() = "sync_interval"
    override fun getLabelRes() = labelRes
}
