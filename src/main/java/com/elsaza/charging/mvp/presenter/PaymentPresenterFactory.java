/*
 * Dagger Factory for the payment presenter: it keeps one Provider per dependency, and get passes
 * the model and root view to the constructor, then writes the six remaining package-private fields
 * directly, which works because the factory shares the presenter's package. Whether presenters
 * share a model, session, list or adapter depends on how the providers passed in are scoped.
 */
package com.elsaza.charging.mvp.presenter;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.elsaza.charging.mvp.model.PaymentModel;
import com.elsaza.charging.mvp.model.entity.Invoice;

import contract.PaymentModule;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import manager.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import model.Model;

/**
 * Builds a PaymentPresenter and sets the fields its constructor leaves empty. The invoices list
 * is the one the adapter shows when both come from the same cached provider. get() asks every
 * provider again, so each call yields a new presenter.
 */
public final class PaymentPresenterFactory implements Factory<PaymentPresenter> {
    private final Provider<PaymentModel> modelProvider;
    private final Provider<PaymentModule> rootViewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<AppManager> appManagerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<Model> userSessionProvider;
    private final Provider<List<Invoice>> invoicesProvider;
    /**
     * Raw RecyclerView.Adapter type, so any adapter subclass is accepted with no check on the
     * items it shows.
     */
    private final Provider<RecyclerView.Adapter> adapterProvider;

    public PaymentPresenterFactory(Provider<PaymentModel> modelProvider, Provider<PaymentModule> rootViewProvider,
                                   Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider,
                                   Provider<Application> applicationProvider, Provider<Model> userSessionProvider,
                                   Provider<List<Invoice>> invoicesProvider, Provider<RecyclerView.Adapter> adapterProvider) {
        // The constructor only stores providers and calls none of them, so building the factory
        // creates no dependency and any provider failure surfaces in get instead.
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.appManagerProvider = appManagerProvider;
        this.applicationProvider = applicationProvider;
        this.userSessionProvider = userSessionProvider;
        this.invoicesProvider = invoicesProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public PaymentPresenter get() {
        // The model and view go through the constructor, so this factory has not yet assigned the
        // six fields below while that constructor runs; code there cannot rely on them.
        PaymentPresenter presenter = new PaymentPresenter(modelProvider.get(), rootViewProvider.get());
        // If any provider throws, get throws too and the partly built presenter is dropped.
        presenter.errorHandler = errorHandlerProvider.get();
        presenter.appManager = appManagerProvider.get();
        presenter.application = applicationProvider.get();
        presenter.userSession = userSessionProvider.get();
        presenter.invoices = invoicesProvider.get();
        presenter.adapter = adapterProvider.get();
        return presenter;
    }

    /**
     * Static shortcut for the constructor; it holds no cache.
     */
    public static PaymentPresenterFactory create(Provider<PaymentModel> modelProvider, Provider<PaymentModule> rootViewProvider,
                                                 Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider,
                                                 Provider<Application> applicationProvider, Provider<Model> userSessionProvider,
                                                 Provider<List<Invoice>> invoicesProvider, Provider<RecyclerView.Adapter> adapterProvider) {
        // Arguments keep the constructor's order; userSessionProvider and invoicesProvider sit
        // side by side, and their different type arguments make the compiler reject a swap.
        return new PaymentPresenterFactory(modelProvider, rootViewProvider, errorHandlerProvider, appManagerProvider,
                applicationProvider, userSessionProvider, invoicesProvider, adapterProvider);
    }
}
