package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import org.qosp.notes.preferences.PreferenceRepository
import org.qosp.notes.preferences.StartScreen

/** The launcher's model (Koin, ArgumentSupplier case 9): the screen that the app opens on. */
class LauncherViewModel(preferences: PreferenceRepository) : ViewModel() {
    val startScreen: Flow<StartScreen> = preferences.get(StartScreen.ALL_NOTES)
}
