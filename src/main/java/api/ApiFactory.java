/*
 * Runs on every request of the OkHttp chain. It optionally prints the request, lets the rest of
 * the chain run while timing it, then peeks the response body for the printer and for the HTTP
 * handler. When a handler is present, its return value replaces the response for everything
 * further up the chain.
 */
package api;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import http.ClientConfig;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The request-logging interceptor. It logs at its level and hands each response, with its body,
 * to the global HTTP handler.
 */
public class ApiFactory implements Interceptor {
    /**
     * At most 1 MiB is peeked, so a longer body reaches the printer and the handler cut off at
     * this size.
     */
    private static final long MAX_BODY = 1024 * 1024;

    private final ClientConfig handler;
    private final ServiceConfig printer;
    private final Builder level;

    public ApiFactory(ClientConfig handler, ServiceConfig printer, Builder level) {
        this.handler = handler;
        this.printer = printer;
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Builder.ALL || level == Builder.REQUEST) {
            printer.printRequest(request);
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // The time covers the rest of the chain, meaning later interceptors and the network call
        // itself.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

        boolean logResponse = level == Builder.ALL || level == Builder.RESPONSE;
        // The body is peeked, so the caller still reads it in full.
        String body = logResponse || handler != null ? response.peekBody(MAX_BODY).string() : null;
        if (logResponse) {
            printer.printResponse(tookMs, response, body);
        }
        return handler != null ? handler.onHttpResultResponse(body, chain, response) : response;
    }

    /**
     * The log level.
     */
    public enum Builder {
        NONE,
        REQUEST,
        RESPONSE,
        ALL
    }
}
