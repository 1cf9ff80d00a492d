package unnamed;

/**
 * Where a ResultWrapper2's result comes from.
 */
public interface ResultSource {
}
