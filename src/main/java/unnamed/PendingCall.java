package unnamed;

/**
 * A value that SuspendResumer keeps across a suspension of Action.perform (its pendingCall).
 */
public interface PendingCall {
}
