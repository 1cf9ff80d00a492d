package unnamed;

/**
 * Coil's NoneTransition, which NoneTransitionFactory makes: its target and result as given.
 */
public final class NoneTransition implements ImageTransition {
    public final TransitionTarget target;
    public final ImageResult result;

    public NoneTransition(TransitionTarget target, ImageResult result) {
        this.target = target;
        this.result = result;
    }
}
