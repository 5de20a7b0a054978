/*
 * Static holder that cannot be instantiated; create returns a fresh presenter on each call from
 * exactly the model and view passed, caching nothing.
 */
package com.elsaza.charging.mvp.presenter;

import contract.WalletContract;
import contract.WalletView;

/**
 * Builds a WalletPresenter from the model and the view. Its error handler and session are set
 * afterwards by WalletPresenterMembersInjector.
 */
public final class WalletPresenterFactory {

    private WalletPresenterFactory() {
    }

    public static WalletPresenter create(WalletContract model, WalletView rootView) {
        return new WalletPresenter(model, rootView);
    }
}
