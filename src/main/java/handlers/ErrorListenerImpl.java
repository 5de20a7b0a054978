/*
 * Logs each failed request with its throwable, then shows the user a toast, on the given context,
 * with the message ErrorMapper derives from that throwable.
 */
package handlers;

import android.content.Context;

import api.error.ErrorMapper;

import logging.Logger;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import util.AppUtils;

/**
 * Turns a failed request into its message and shows it to the user.
 */
public class ErrorListenerImpl implements ResponseErrorListener {

    @Override
    public void handleResponseError(Context context, Throwable t) {
        Logger.error("handleResponseError: " + t);
        AppUtils.showToast(context, ErrorMapper.mapError(t).message);
    }
}
