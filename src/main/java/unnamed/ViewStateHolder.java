/*
 * Immutable holder for one ViewState, set once in the constructor.
 */
package unnamed;

public final class ViewStateHolder {
    public final ViewState state;

    public ViewStateHolder(ViewState state) {
        this.state = state;
    }
}
