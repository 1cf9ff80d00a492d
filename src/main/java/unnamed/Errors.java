package unnamed;

/** Outlined error() calls of the YAML serializers. */
public final class Errors {
    private Errors() {
    }

    public static void report(Object subject, String message) {
        throw new IllegalStateException(message + subject);
    }
}
