package unnamed;

/**
 * A step run when a bottom app bar lays itself out (Material; the original class is not known).
 */
public abstract class LayoutHelperBase {
    public abstract void layoutBottomBar();
}
