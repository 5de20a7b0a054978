/*
 * Dagger factory for LoginModel. get() fetches an ApiService from the provider on every call and
 * builds a fresh LoginModel with it, so instances are not shared here; create simply wraps the
 * constructor.
 */
package com.elsaza.charging.mvp.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import manager.ApiService;

public final class LoginModel_Factory implements Factory<LoginModel> {
    private final Provider<ApiService> apiServiceProvider;

    public LoginModel_Factory(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public LoginModel get() {
        return new LoginModel(apiServiceProvider.get());
    }

    public static LoginModel_Factory create(Provider<ApiService> apiServiceProvider) {
        return new LoginModel_Factory(apiServiceProvider);
    }

}
