package unnamed;

/**
 * androidx.savedstate's error for a key whose saved value is missing or of another type.
 */
public final class KeyErrors {
    private KeyErrors() {
    }

    public static void missingKey(String key) {
        throw new IllegalArgumentException("No valid saved state was found for the key '" + key
                + "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly.");
    }
}
