package unnamed;

import android.view.ViewGroup;
import android.view.ViewOverlay;

/**
 * Material's internal ViewOverlayApi18 (package-private there): the overlay of a view group, where
 * library code adds and removes floating drawables such as a slider's value labels.
 */
public final class GroupOverlay {
    public final ViewOverlay overlay;

    public GroupOverlay(ViewGroup group) {
        this.overlay = group.getOverlay();
    }
}
