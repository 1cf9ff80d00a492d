package unnamed;

/** Argument checks of generated code: failArgument throws the IllegalArgumentException. */
public final class Checks {
    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
