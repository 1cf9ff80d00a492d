package unnamed;

/**
 * A value that SuspendResumer keeps across a suspension of Action.e (its continuation).
 */
public interface aa0 {
}
