package unnamed;

/**
 * Carries only a message. This constructor attaches no cause.
 */
public final class ValueException extends ValueExceptionBase {
    public ValueException(String message) {
        super(message);
    }
}
