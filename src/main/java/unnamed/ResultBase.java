package unnamed;

/**
 * Marker for results, such as DelegatingResult.
 */
public interface ResultBase {
}
