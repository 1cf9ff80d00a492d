package unnamed;

/**
 * Base of CloneableContextWrapper: keeps the wrapped context and makes shallow copies of the wrapper.
 */
public abstract class WrapperBase implements Cloneable {
    public final Context context;

    protected WrapperBase(Context context) {
        this.context = context;
    }

    // A field-by-field copy sharing the same context.
    public Object copy() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
