package unnamed;

/**
 * Outlined throws of protobuf-lite's generated code.
 */
public final class Failures {
    private Failures() {
    }

    // dynamicMethod was asked for a method that the message does not provide.
    public static void unsupported() {
        throw new UnsupportedOperationException();
    }

    // A check() on a token failed: the message ends with the token found.
    public static void fail(Object found, String message) {
        throw new IllegalStateException(message + found);
    }
}
