package unnamed;

/**
 * Marker for results, such as ResultWrapper2.
 */
public interface ResultBase {
}
