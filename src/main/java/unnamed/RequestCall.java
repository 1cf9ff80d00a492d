package unnamed;

/**
 * A Retrofit call that can be run once in the background, reporting to a ResponseCallback.
 */
public interface RequestCall {
    void enqueue(ResponseCallback callback);

    boolean isCanceled();

    void cancel();
}
