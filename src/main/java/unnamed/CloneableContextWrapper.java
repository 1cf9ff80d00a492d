/*
 * A final wrapper over a Context whose clone() delegates to copy() instead of Object's
 * field-by-field copy.
 */
package unnamed;

public final class CloneableContextWrapper extends WrapperBase implements Copyable {
    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public CloneableContextWrapper(Context context) {
        super(context);
    }
}
