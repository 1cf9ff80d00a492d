package unnamed;

import androidx.compose.runtime.DerivedStateObserver;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.runtime.internal.SnapshotThreadLocal;

/**
 * Compose runtime's derived state globals (DerivedState.kt): per thread, how deeply derived state
 * calculations are nested and the observers of derived state calculations.
 */
public abstract class SharedStorage {
    public static final SnapshotThreadLocal calculationBlockNestedLevel = new SnapshotThreadLocal();
    public static final SnapshotThreadLocal derivedStateObserversLocal = new SnapshotThreadLocal();

    public static final MutableVector derivedStateObservers() {
        SnapshotThreadLocal local = derivedStateObserversLocal;
        MutableVector observers = (MutableVector) local.get();
        if (observers != null) {
            return observers;
        }
        // On the first call an empty MutableVector is created and stored, so later calls reuse it.
        MutableVector created = new MutableVector(new DerivedStateObserver[0], 0);
        local.set(created);
        return created;
    }
}
