package unnamed;

/**
 * Failure of an argument check (Kotlin's require / Java's checkArgument): throws
 * IllegalArgumentException with the message.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void invalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
