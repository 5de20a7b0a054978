/*
 * Meets both ClientConfig hooks by returning the very object it receives. Requests are not
 * rewritten and responses are not replaced, and the response body text passed in is not consulted.
 */
package handlers;

import android.content.Context;

import http.ClientConfig;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The global HTTP handler: requests and responses pass through unchanged.
 */
public class HttpHandlerImpl implements ClientConfig {
    private final Context context;

    public HttpHandlerImpl(Context context) {
        this.context = context;
    }

    @Override
    public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {
        return response;
    }

    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        return request;
    }
}
