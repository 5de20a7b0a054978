/*
 * Writes one debug line per request and one per response under the "HttpLog" tag. A request line
 * holds its method, URL and headers; a response line holds the status, URL, duration and the
 * peeked body.
 */
package api;

import logging.Logger;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Prints the requests and responses that ApiFactory logs.
 */
public class ServiceConfig {
    private static final String TAG = "HttpLog";

    public void printRequest(Request request) {
        Logger.tag(TAG).debug("--> %s %s %s", request.method(), request.url(), request.headers());
    }

    public void printResponse(long tookMs, Response response, String body) {
        Logger.tag(TAG).debug("<-- %d %s (%dms) %s", response.code(), response.request().url(), tookMs, body);
    }
}
