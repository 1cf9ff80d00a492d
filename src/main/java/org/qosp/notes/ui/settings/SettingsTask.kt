package org.qosp.notes.ui.settings

import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.qosp.notes.preferences.PreferenceRepository

/**
 * The settings row that opens no dialog (index 9): it resets every setting to its default. Built
 * without arguments, it takes the repository from Koin.
 */
class SettingsTask : suspend (CoroutineScope) -> Unit, KoinComponent {
    override suspend fun invoke(scope: CoroutineScope) {
        get<PreferenceRepository>().clear()
    }
}
