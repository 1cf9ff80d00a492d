package unnamed;

/**
 * Coil's Transition.Factory: makes the transition of a result into its target.
 */
public interface TransitionFactory {
    ImageTransition create(TransitionTarget target, ImageResult result);
}
