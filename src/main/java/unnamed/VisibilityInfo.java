package unnamed;

import android.view.ViewGroup;

/**
 * Plain mutable holder for one transition's parents, visibilities and flags.
 */
public final class VisibilityInfo {
    public ViewGroup endParent;
    public ViewGroup startParent;
    public boolean visibilityChange;
    public int startVisibility;
    public int endVisibility;
    public boolean fadeIn;
}
