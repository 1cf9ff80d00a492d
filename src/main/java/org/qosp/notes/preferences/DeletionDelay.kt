package org.qosp.notes.preferences

import org.qosp.notes.R
import unnamed.HasLabel
import unnamed.PreferenceEnum

/**
 * How long notes stay in the bin before they are deleted for good ([seconds]; 0: the bin is not
 * cleaned by BinCleaningWorker). [isActive] marks the default.
 */
enum class DeletionDelay(private val labelRes: Int, val seconds: Long, val isActive: Boolean = false) : PreferenceEnum, HasLabel {
    IMMEDIATELY(R.string.preferences_deletion_delay_immediately, 0),
    DAYS_7(R.string.preferences_deletion_delay_days_7, 7 * DAY, isActive = true),
    DAYS_14(R.string.preferences_deletion_delay_days_14, 14 * DAY),
    DAYS_30(R.string.preferences_deletion_delay_days_30, 30 * DAY);

    override fun getKey() = "deletion_delay"
    override fun getLabelRes() = labelRes
}

private const val DAY = 24 * 60 * 60L
