/*
 * Callback with an optional no-op ready hook and a required result handler.
 */
package unnamed;

public interface SetupCallback extends ActiveNodeRef {
    default void onReady() {
    }

    void onResult(SetupResult result);
}
