package org.qosp.notes.preferences

import org.qosp.notes.R
import unnamed.PreferenceEnum

/**
 * How dates are written on notes. [patternRes] is a DateTimeFormatter pattern; the settings
 * dialog shows today's date in each.
 */
enum class DateFormatOption(@JvmField val patternRes: Int) : PreferenceEnum {
    DAY_MONTH_YEAR(R.string.date_format_day_month_year),
    MONTH_DAY_YEAR(R.string.date_format_month_day_year),
    YEAR_MONTH_DAY(R.string.date_format_year_month_day),
    DAY_MONTH_NAME(R.string.date_format_day_month_name);

    override fun getKey() = "date_format"
}
