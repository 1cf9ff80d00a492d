package unnamed;

/**
 * The base of BottomAppBarLayoutHelper: a Material bottom-bar callback whose one hook lays out the
 * bar. R8 kept only this hook of the original base.
 */
public abstract class LayoutHelperBase {
    public abstract void layoutBottomBar();
}
