package org.qosp.notes.preferences

import org.qosp.notes.R
import unnamed.HasLabel
import unnamed.PreferenceEnum

/** Whether backups are made by hand only or also automatically. */
enum class BackupMode(private val labelRes: Int) : PreferenceEnum, HasLabel {
    MANUAL(R.string.preferences_backup_mode_manual),
    AUTOMATIC(R.string.preferences_backup_mode_automatic);

    override fun getKey() = "backup_mode"
    override fun getLabelRes() = labelRes
}
