/*
 * Dagger factory for PaymentModel. Every get() asks the provider for an ApiService and constructs
 * a new PaymentModel, so no instance is kept here; create is a static shortcut to the constructor.
 */
package com.elsaza.charging.mvp.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import manager.ApiService;

public final class PaymentModel_Factory implements Factory<PaymentModel> {
    private final Provider<ApiService> serviceProvider;

    public PaymentModel_Factory(Provider<ApiService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public PaymentModel get() {
        return new PaymentModel(serviceProvider.get());
    }

    public static PaymentModel_Factory create(Provider<ApiService> serviceProvider) {
        return new PaymentModel_Factory(serviceProvider);
    }

}
