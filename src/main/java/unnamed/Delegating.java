package unnamed;

/**
 * A wrapper that tells its delegate.
 */
public interface Delegating {
    DelegateHolder getDelegate();
}
