package org.qosp.notes.ui.settings

import androidx.appcompat.app.AppCompatDelegate
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import org.qosp.notes.preferences.DarkModeOption
import unnamed.PreferenceEnum

/**
 * Stores a theme setting and applies it: kind 18 (dark mode) sets the app's night mode, kinds 17
 * (colour scheme) and 20 (theme colour) recreate the activity so its theme is built again.
 * completion is the slot a suspend lambda's constructor has; the task is started fresh each time.
 */
class SettingsUpdateTask(
    private val fragment: SettingsFragment,
    private val value: PreferenceEnum,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.model.repository.set(value)
        when (kind) {
            18 -> AppCompatDelegate.setDefaultNightMode((value as DarkModeOption).mode)
            else -> fragment.activity?.recreate()
        }
    }
}
