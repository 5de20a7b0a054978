/*
 * Static setters that write LoginPresenter's package-visible fields directly, which works because
 * this class shares the presenter's package; each call overwrites what the field held.
 */
package com.elsaza.charging.mvp.presenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import model.Model;

/**
 * Sets the LoginPresenter fields that its constructor leaves empty.
 */
public final class LoginPresenterMembersInjector {

    private LoginPresenterMembersInjector() {
    }

    /**
     * A null argument is stored as is.
     */
    public static void injectErrorHandler(LoginPresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    /**
     * The session the presenter stores login's answer in.
     */
    public static void injectUserSession(LoginPresenter instance, Model userSession) {
        instance.userSession = userSession;
    }
}
