/*
 * Registered as a navigation destination listener, it clears the note list's selection on every
 * destination change, reaching the adapter through the fragment each time.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

/** Drops a note list's selection when the app moves to another screen. */
public final class DestinationListener implements NavController.OnDestinationChangedListener {
    public final NoteListFragment fragment;

    public DestinationListener(NoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // The adapter is read at each change rather than captured, and a fragment without one is
        // skipped.
        if (fragment.recyclerAdapter != null) {
            fragment.recyclerAdapter.clearSelection();
        }
    }
}
