package unnamed;

/**
 * An enum setting kept by the preference repository: getKey names the DataStore key that the
 * chosen constant's name is stored under (the same for every constant of one enum).
 */
public interface PreferenceEnum {
    String getKey();

    /** Whether this constant is kept out of the choices offered; none is unless it says so. */
    default boolean isHidden() {
        return false;
    }
}
