package unnamed;

/** Argument checks of generated code: failArgument throws the IllegalArgumentException. */
public final class Checks {
    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A state check (media3 Assertions.checkState): throws IllegalStateException when false. */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** Throws the IllegalStateException of a misused state machine ("call to 'resume' before 'invoke'"). */
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
