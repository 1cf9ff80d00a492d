package unnamed;

/**
 * A view's state, as carried by ViewStateHolder.
 */
public class ViewState {
}
