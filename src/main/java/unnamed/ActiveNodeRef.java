package unnamed;

/**
 * Marker for callbacks tied to an active node, such as SetupCallback.
 */
public interface ActiveNodeRef {
}
