package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The state behind a saved-state registry (androidx.savedstate's SavedStateRegistryImpl): the
 * registered providers in registration order, the state restored for them, and whether restoring
 * has happened (created) and saving is allowed.
 */
public final class SavedStateStore {
    // The key under which the registry keeps its providers' bundles in the owner's saved state.
    public static final String SAVED_COMPONENTS_KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";

    public final Object lock = new Object();
    public final LinkedHashMap<String, StateProvider> providers = new LinkedHashMap<>();
    public Bundle restoredState;
    public boolean created;
    public boolean savingAllowed = true;

    /** Takes the providers' bundles out of the owner's saved state; runs once. */
    public void performRestore(Bundle savedState) {
        if (created) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        restoredState = savedState != null ? savedState.getBundle(SAVED_COMPONENTS_KEY) : null;
        created = true;
    }

    /** Writes each provider's state, plus any restored state not yet consumed, into outBundle. */
    public void performSave(Bundle outBundle) {
        Bundle components = new Bundle();
        if (restoredState != null) {
            components.putAll(restoredState);
        }
        synchronized (lock) {
            for (Map.Entry<String, StateProvider> entry : providers.entrySet()) {
                components.putBundle(entry.getKey(), entry.getValue().saveState());
            }
        }
        if (!components.isEmpty()) {
            outBundle.putBundle(SAVED_COMPONENTS_KEY, components);
        }
    }
}
