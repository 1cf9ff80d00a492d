package unnamed;

/**
 * Base of delegating wrappers: keeps the delegate and makes shallow copies of the wrapper.
 */
public abstract class DelegatingBase implements Cloneable {
    public final DelegateHolder delegate;

    protected DelegatingBase(DelegateHolder delegate) {
        this.delegate = delegate;
    }

    // A field-by-field copy sharing the same delegate.
    public Object copy() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
