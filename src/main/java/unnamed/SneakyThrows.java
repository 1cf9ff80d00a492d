package unnamed;

import java.io.IOException;

/**
 * Failure of a precondition (Kotlin's require): throws IllegalArgumentException with the subject
 * followed by the message; okio's I/O failures.
 */
public final class SneakyThrows {
    private SneakyThrows() {
    }

    public static void fail(Object subject, String message) {
        throw new IllegalArgumentException(subject + message);
    }

    /**
     * Okio's `throw IOException(message)` ("closed", "bad zip: ..."): Kotlin throws it from methods
     * that declare no checked exception, and so do the copies.
     */
    public static void fail(String message) {
        throw SneakyThrows.<RuntimeException>sneakyThrow(new IOException(message));
    }

    /** Throws any throwable from a method that does not declare it, as Kotlin code does. */
    @SuppressWarnings("unchecked")
    public static <T extends Throwable> T sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
