package com.elsaza.charging.mvp.presenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import model.Model;

/**
 * Sets the WalletPresenter fields that its constructor leaves empty.
 */
public final class WalletPresenterMembersInjector {

    private WalletPresenterMembersInjector() {
    }

    public static void injectErrorHandler(WalletPresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    /**
     * The session whose token goes with every wallet request.
     */
    public static void injectUserSession(WalletPresenter instance, Model userSession) {
        instance.userSession = userSession;
    }
}
