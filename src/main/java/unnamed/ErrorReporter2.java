package unnamed;

/**
 * Failure of a precondition (Kotlin's require): throws IllegalArgumentException with the subject
 * followed by the message.
 */
public final class ErrorReporter2 {
    private ErrorReporter2() {
    }

    public static void fail(Object subject, String message) {
        throw new IllegalArgumentException(subject + message);
    }
}
