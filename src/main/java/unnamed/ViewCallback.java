/*
 * Callbacks notified when a view is added, updated or removed.
 */
package unnamed;

import android.view.View;

public interface ViewCallback {
    void onViewAdded(View view);

    void onViewUpdated(View view);

    void onViewRemoved(View view);
}
