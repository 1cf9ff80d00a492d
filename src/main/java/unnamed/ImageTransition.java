package unnamed;

/**
 * Coil's Transition: how a request's result is shown in its target; a TransitionFactory makes one.
 */
public interface ImageTransition {
}
