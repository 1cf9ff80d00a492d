package unnamed;

/**
 * Told of each image request that succeeds, with its result (Coil's ImageRequest.Listener.onSuccess).
 */
public interface SuccessListener {
    void onSuccess(SuccessResult result);
}
