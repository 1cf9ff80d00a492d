package unnamed;

/** Equality of two Dp values as Compose's Dp.equals compares them: by Float.compare, so NaN equals NaN. */
public abstract class FloatComparison {
    public static final boolean areEqual(float a, float b) {
        return Float.compare(a, b) == 0;
    }
}
