package org.qosp.notes.preferences

import unnamed.Event

/** The stored value of each setting at one moment (see PreferenceRepository.getAll). */
data class AppPreferences(
    @JvmField val layoutMode: LayoutMode,
    @JvmField val sortMethod: Event,
    @JvmField val darkMode: DarkModeOption,
    @JvmField val dateFormat: DateFormatOption,
    @JvmField val timeFormat: TimeFormatOption,
) {
    companion object {
        /** What a new user starts with. */
        @JvmField
        val DEFAULT = AppPreferences(
            layoutMode = LayoutMode.GRID,
            sortMethod = Event.entries.first { it.isActive },
            darkMode = DarkModeOption.SYSTEM,
            dateFormat = DateFormatOption.DAY_MONTH_YEAR,
            timeFormat = TimeFormatOption.HOURS_24,
        )
    }
}
