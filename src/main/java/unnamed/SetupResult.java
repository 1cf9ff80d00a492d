package unnamed;

/**
 * The outcome handed to SetupCallback.onResult.
 */
public class SetupResult {
}
