/*
 * Declares two callbacks: one accepting a value, one invoked with a continuation.
 */
package unnamed;

public interface SuspendAction {
    void accept(final Object value);
    
    Object invoke(final ContinuationBase continuation);
}
