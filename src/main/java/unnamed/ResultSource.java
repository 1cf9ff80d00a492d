package unnamed;

/**
 * Where a DelegatingResult's result comes from.
 */
public interface ResultSource {
}
