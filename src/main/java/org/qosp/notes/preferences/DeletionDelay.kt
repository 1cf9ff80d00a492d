package org.qosp.notes.preferences

import org.qosp.notes.R
import unnamed.HasLabel
import unnamed.PreferenceEnum

/** How long notes stay in the bin before they are deleted for good. */
enum class DeletionDelay(private val labelRes: Int) : PreferenceEnum, HasLabel {
    IMMEDIATELY(R.string.preferences_deletion_delay_immediately),
    DAYS_7(R.string.preferences_deletion_delay_days_7),
    DAYS_14(R.string.preferences_deletion_delay_days_14),
    DAYS_30(R.string.preferences_deletion_delay_days_30);

    override fun getKey() = "deletion_delay"
    override fun getLabelRes() = labelRes
}
