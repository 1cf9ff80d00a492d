package unnamed;

import androidx.lifecycle.LegacySavedStateHandleController;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * The component that a saved-state registry asks to be re-created with its owner: after
 * recreation it re-attaches the owner's view models' SavedStateHandles (lifecycle's
 * LegacySavedStateHandleController.OnRecreation).
 */
public final class RecreatedComponent implements SavedStateRegistry.AutoRecreated {
    public RecreatedComponent() {
    }

    @Override
    public void onRecreated(SavedStateRegistryOwner owner) {
        new LegacySavedStateHandleController.OnRecreation().onRecreated(owner);
    }
}
