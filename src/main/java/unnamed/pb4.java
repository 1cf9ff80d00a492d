package unnamed;

/**
 * A value that SuspendResumer keeps across a suspension of Action.e (its pendingCall).
 */
public interface pb4 {
}
