/*
 * Dagger factory for GoogleMapModel. Each get() pulls an ApiService from the provider and builds a
 * new model, so nothing is cached here; create is a static shortcut to the constructor.
 */
package com.elsaza.charging.mvp.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import manager.ApiService;

public final class GoogleMapModel_Factory implements Factory<GoogleMapModel> {
    private final Provider<ApiService> serviceProvider;

    public GoogleMapModel_Factory(Provider<ApiService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public GoogleMapModel get() {
        return new GoogleMapModel(serviceProvider.get());
    }

    public static GoogleMapModel_Factory create(Provider<ApiService> serviceProvider) {
        return new GoogleMapModel_Factory(serviceProvider);
    }

}
