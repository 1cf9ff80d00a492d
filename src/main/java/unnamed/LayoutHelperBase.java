package unnamed;

/**
 * The base of BottomAppBarLayoutHelper: a Material bottom-bar callback whose one hook lays out the
 * bar.
 */
public abstract class LayoutHelperBase {
    public abstract void layoutBottomBar();
}
