/*
 * Dagger factory for UserModel. get() pulls an ApiService from the provider each time and builds a
 * new UserModel, so nothing is reused here; create just calls the constructor.
 */
package com.elsaza.charging.mvp.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import manager.ApiService;

public final class UserModel_Factory implements Factory<UserModel> {
    private final Provider<ApiService> repositoryProvider;

    public UserModel_Factory(Provider<ApiService> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public UserModel get() {
        return new UserModel(repositoryProvider.get());
    }

    public static UserModel_Factory create(Provider<ApiService> repositoryProvider) {
        return new UserModel_Factory(repositoryProvider);
    }

}
