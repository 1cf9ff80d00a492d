package unnamed;

import android.view.ViewGroup;

/**
 * Plain mutable holder for one transition's groups, heights and flags.
 */
public final class TransitionState2 {
    public ViewGroup targetGroup;
    public ViewGroup sourceGroup;
    public boolean visible;
    public int startHeight;
    public int endHeight;
    public boolean animating;
}
