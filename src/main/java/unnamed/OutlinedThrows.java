package unnamed;

import java.util.NoSuchElementException;

/**
 * Outlined throws of library code: a failed requirement, a bad state, or iteration past the end.
 */
public final class OutlinedThrows {
    private OutlinedThrows() {
    }

    // A failed require(...): the argument or the receiver's data is not acceptable.
    public static void reportError() {
        throw new IllegalArgumentException("Failed requirement.");
    }

    public static void illegalState() {
        throw new IllegalStateException();
    }

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }
}
