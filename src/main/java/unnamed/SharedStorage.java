package unnamed;

import androidx.compose.runtime.DerivedStateObserver;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.runtime.internal.SnapshotThreadLocal;

public abstract class SharedStorage {
    public static final SnapshotThreadLocal primaryCache = new SnapshotThreadLocal();
    public static final SnapshotThreadLocal sharedCache = new SnapshotThreadLocal();

    public static final MutableVector getSharedList() {
        SnapshotThreadLocal sink = sharedCache;
        MutableVector q = (MutableVector) sink.get();
        if (q != null) {
            return q;
        }
        // On the first call an empty Queue is created and stored, so later calls reuse it.
        MutableVector q2 = new MutableVector(new DerivedStateObserver[0], 0);
        sink.set(q2);
        return q2;
    }
}
