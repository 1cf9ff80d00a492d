package unnamed;

public final class Wrapper2 extends WrapperBase implements Copyable {
    @Override
    public final Context getContext() {
        return this.context;
    }

    /**
     * Returns copy's result rather than a field-by-field Object clone.
     */
    @Override
    public final Object clone() {
        return copy();
    }

    public Wrapper2(Context context) {
        super(context);
    }
}
