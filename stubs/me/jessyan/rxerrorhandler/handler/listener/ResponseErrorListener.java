package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

/**
 * Stand-in for RxErrorHandler's listener: it is told of each error a request ends with.
 */
public interface ResponseErrorListener {

    void handleResponseError(Context context, Throwable t);
}
