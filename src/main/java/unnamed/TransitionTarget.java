package unnamed;

/**
 * Coil's TransitionTarget: the target a transition shows a request's result in.
 */
public interface TransitionTarget {
}
