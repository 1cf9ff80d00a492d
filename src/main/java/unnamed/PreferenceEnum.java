package unnamed;

/**
 * An enum setting kept by the preference repository: getKey names the DataStore key that the
 * chosen constant's name is stored under (the same for every constant of one enum).
 */
public interface PreferenceEnum {
    String getKey();
}
