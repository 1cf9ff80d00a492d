package org.qosp.notes.ui.settings

import androidx.appcompat.app.AppCompatDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.qosp.notes.preferences.DarkModeOption
import org.qosp.notes.preferences.PreferenceRepository

/**
 * The settings row that opens no dialog (index 9): it resets every setting to its default, and the
 * dark mode it resets applies at once, as a pick does. Built without arguments, it takes the
 * repository from Koin.
 */
class SettingsTask : suspend (CoroutineScope) -> Unit, KoinComponent {
    override suspend fun invoke(scope: CoroutineScope) {
        val preferences = get<PreferenceRepository>()
        preferences.clear()
        AppCompatDelegate.setDefaultNightMode(preferences.get(DarkModeOption.SYSTEM).first().mode)
    }
}
