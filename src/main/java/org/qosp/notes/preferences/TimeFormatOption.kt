package org.qosp.notes.preferences

import org.qosp.notes.R
import unnamed.PreferenceEnum

/**
 * How times are written on notes. [patternRes] is a DateTimeFormatter pattern; the settings
 * dialog shows the current time in each.
 */
enum class TimeFormatOption(@JvmField val patternRes: Int) : PreferenceEnum {
    HOURS_24(R.string.time_format_24),
    HOURS_12(R.string.time_format_12);

    override fun getKey() = "time_format"
}
