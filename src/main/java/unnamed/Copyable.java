package unnamed;

/**
 * A wrapper that tells the context it wraps.
 */
public interface Copyable {
    Context getContext();
}
