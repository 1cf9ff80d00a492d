package unnamed;

import retrofit2.Response;

/**
 * Retrofit's Callback as its calls deliver to it: exactly one of onSuccess (an HTTP response,
 * successful or not) or onFailure (a network or parse error) per call.
 */
public interface ResponseCallback {
    void onFailure(RequestCall call, Throwable t);

    void onSuccess(RequestCall call, Response response);
}
