/*
 * Holds one snapshot of every setting as an immutable value. PreferenceRepository.getAll builds
 * one from storage and falls back on DEFAULT, field by field, for any missing or unknown stored
 * name. @JvmField exposes each field as a plain Java field. The constructor has no default values,
 * so adding a setting needs a field here, a value in DEFAULT and a read in getAll.
 */
package org.qosp.notes.preferences

import unnamed.SortMethod
import unnamed.SortOrder

/** The stored value of each setting at one moment (see PreferenceRepository.getAll). */
data class AppPreferences(
    @JvmField val layoutMode: LayoutMode,
    @JvmField val sortMethod: SortMethod,
    @JvmField val darkMode: DarkModeOption,
    @JvmField val themeColor: ThemeColor,
    @JvmField val colorScheme: ColorOption,
    @JvmField val dateFormat: DateFormatOption,
    @JvmField val timeFormat: TimeFormatOption,
    @JvmField val fontSize: FontSize,
    @JvmField val noteOpenMode: NoteOpenMode,
    @JvmField val swipeAction: SwipeAction,
    @JvmField val item: Item,
    @JvmField val previewMode: PreviewMode,
    @JvmField val startScreen: StartScreen,
    @JvmField val mediaOpenMode: MediaOpenMode,
    @JvmField val deletionDelay: DeletionDelay,
    @JvmField val sortOrder: SortOrder,
    @JvmField val syncMode: SyncMode,
    @JvmField val syncInterval: SyncInterval,
    @JvmField val backupMode: BackupMode,
) {
    /**
     * DEFAULT's sortMethod is the first SortMethod entry whose isActive is true, so this
     * initialiser throws NoSuchElementException if no entry is active. The companion is
     * initialised on first access.
     */
    companion object {
        /** What a new user starts with. */
        @JvmField
        val DEFAULT = AppPreferences(
            layoutMode = LayoutMode.GRID,
            sortMethod = SortMethod.entries.first { it.isActive },
            darkMode = DarkModeOption.SYSTEM,
            themeColor = ThemeColor.DEFAULT,
            colorScheme = ColorOption.APP,
            dateFormat = DateFormatOption.DAY_MONTH_YEAR,
            timeFormat = TimeFormatOption.HOURS_24,
            fontSize = FontSize.MEDIUM,
            noteOpenMode = NoteOpenMode.EDIT,
            swipeAction = SwipeAction.ARCHIVE,
            item = Item.SHOWN,
            previewMode = PreviewMode.RENDERED,
            startScreen = StartScreen.ALL_NOTES,
            mediaOpenMode = MediaOpenMode.IN_APP,
            deletionDelay = DeletionDelay.DAYS_7,
            sortOrder = SortOrder.TITLE_ASC,
            syncMode = SyncMode.ALWAYS,
            syncInterval = SyncInterval.MINUTES_30,
            backupMode = BackupMode.MANUAL,
        )
    }
}
