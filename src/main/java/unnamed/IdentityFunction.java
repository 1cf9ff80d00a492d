package unnamed;

public final class IdentityFunction implements ScaleOperation {
    /**
     * The shared instance has kind 0.
     */
    public static final IdentityFunction INSTANCE = new IdentityFunction(0);
    public final int kind;

    public IdentityFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object fold(Object obj, SuspendFunction2 suspendFunction2) {
        // Every operation ignores kind except getIdentityValue.
        switch (this.kind) {
            case 0:
                return suspendFunction2.invoke(obj, this);
            default:
                return suspendFunction2.invoke(obj, this);
        }
    }

    @Override
    public final ScaleOutput compose(ScaleOutput output) {
        switch (this.kind) {
            case 0:
                return DimensionUtils.composeOf(this, output);
            default:
                return DimensionUtils.composeOf(this, output);
        }
    }

    @Override
    public final float getIdentityValue() {
        // Kind 0 yields 0.0f, and every other kind yields 1.0f.
        switch (this.kind) {
            case 0:
                return 0.0f;
            default:
                return 1.0f;
        }
    }

    @Override
    public final ScaleResult resolve(ScaleInput input) {
        switch (this.kind) {
            case 0:
                return DimensionUtils.resolveOf(this, input);
            default:
                return DimensionUtils.resolveOf(this, input);
        }
    }

    @Override
    public final ScaleOutput apply(ScaleInput input) {
        switch (this.kind) {
            case 0:
                return DimensionUtils.scaleOf(this, input);
            default:
                return DimensionUtils.scaleOf(this, input);
        }
    }
}
