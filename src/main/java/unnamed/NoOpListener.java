/*
 * Shared, stateless SuccessListener whose onSuccess ignores the result; use INSTANCE.
 */
package unnamed;

public final class NoOpListener implements SuccessListener {
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public void onSuccess(SuccessResult result) {
    }
}
