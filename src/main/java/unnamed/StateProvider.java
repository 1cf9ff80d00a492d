package unnamed;

import androidx.savedstate.SavedStateRegistry;

/**
 * A component that contributes a Bundle when its registry saves state
 * (SavedStateRegistry.SavedStateProvider).
 */
public interface StateProvider extends SavedStateRegistry.SavedStateProvider {
}
