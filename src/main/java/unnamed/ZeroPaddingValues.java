package unnamed;

/**
 * A Material3 ButtonElevation whose elevations are constants (0, 0, 0, 1 and 0 dp), so it holds
 * no fields.
 */
public final class ZeroPaddingValues {
    // All values are constants, so any two instances are equal
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && (other instanceof ZeroPaddingValues)) {
            if (FloatComparison.areEqual(0.0f, 0.0f) && FloatComparison.areEqual(0.0f, 0.0f) && FloatComparison.areEqual(0.0f, 0.0f)
                    && FloatComparison.areEqual(1.0f, 1.0f) && FloatComparison.areEqual(0.0f, 0.0f)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the same constants that equals compares, so every instance gets one hash,
        // consistent with all instances being equal.
        int hash = HashMixer.mix(1.0f, HashMixer.mix(0.0f, HashMixer.mix(0.0f, Float.hashCode(0.0f) * 31, 31), 31), 31);
        return Float.hashCode(0.0f) + hash;
    }
}
