/*
 * Declares the two hooks a global HTTP handler supplies. Each returns a Request or Response in
 * place of the one passed in, and may return that same object, as HttpHandlerImpl does.
 */
package http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The global HTTP handler: sees each request before it is sent and each response with its body.
 */
public interface ClientConfig {

    Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response);

    Request onHttpRequestBefore(Interceptor.Chain chain, Request request);
}
