package unnamed;

/**
 * Two entry points: one consumes a value, the other runs against a ContinuationBase.
 */
public interface SuspendAction {
    void accept(final Object p0);
    
    Object invoke(final ContinuationBase p0);
}
