package unnamed;

import java.io.IOException;

import retrofit2.Response;

/**
 * Retrofit's OkHttpCall: a RequestCall over an OkHttp call, which turns the raw OkHttp response
 * into a Retrofit response (status checks and body conversion).
 */
public interface HttpCall extends RequestCall {
    Response parseResponse(okhttp3.Response rawResponse) throws IOException;
}
