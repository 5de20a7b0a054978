/*
 * Static holder that cannot be instantiated; create returns a fresh presenter on each call from
 * exactly the model and view passed, caching nothing.
 */
package com.elsaza.charging.mvp.presenter;

import contract.LoginContract;
import contract.LoginView;

/**
 * Builds a LoginPresenter from the model and the view. Its error handler and session are set
 * afterwards by LoginPresenterMembersInjector.
 */
public final class LoginPresenterFactory {

    private LoginPresenterFactory() {
    }

    public static LoginPresenter create(LoginContract model, LoginView rootView) {
        return new LoginPresenter(model, rootView);
    }
}
