/*
 * Dagger Factory for the map presenter: it keeps one Provider per dependency, and get passes the
 * model and root view to the constructor, then writes the five remaining package-private fields
 * directly, which works because the factory shares the presenter's package. The providers are only
 * stored at construction, so no dependency is created before get runs. Whether two presenters
 * share a model, business list or session depends on how the providers passed in are scoped.
 */
package com.elsaza.charging.mvp.presenter;

import android.app.Application;

import com.elsaza.charging.mvp.model.GoogleMapModel;
import com.elsaza.charging.mvp.model.entity.Business;

import contract.HomeMapModule;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import manager.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import model.Model;

/**
 * Builds a GoogleMapPresenter and sets the fields its constructor leaves empty. get() asks every
 * provider again, so each call yields a new presenter.
 */
public final class GoogleMapPresenterFactory implements Factory<GoogleMapPresenter> {
    private final Provider<GoogleMapModel> modelProvider;
    private final Provider<HomeMapModule> rootViewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<AppManager> appManagerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<List<Business>> businessesProvider;
    /**
     * Its Model value becomes the presenter's userSession field.
     */
    private final Provider<Model> userSessionProvider;

    public GoogleMapPresenterFactory(Provider<GoogleMapModel> modelProvider, Provider<HomeMapModule> rootViewProvider,
                                     Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider,
                                     Provider<Application> applicationProvider, Provider<List<Business>> businessesProvider,
                                     Provider<Model> userSessionProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.appManagerProvider = appManagerProvider;
        this.applicationProvider = applicationProvider;
        this.businessesProvider = businessesProvider;
        this.userSessionProvider = userSessionProvider;
    }

    @Override
    public GoogleMapPresenter get() {
        // The model and view go through the constructor, so this factory has not yet assigned the
        // five fields below while that constructor runs; code there cannot rely on them.
        GoogleMapPresenter presenter = new GoogleMapPresenter(modelProvider.get(), rootViewProvider.get());
        // If any provider throws, get throws too and the partly built presenter is dropped.
        presenter.errorHandler = errorHandlerProvider.get();
        presenter.appManager = appManagerProvider.get();
        presenter.application = applicationProvider.get();
        presenter.businesses = businessesProvider.get();
        presenter.userSession = userSessionProvider.get();
        return presenter;
    }

    /**
     * Static shortcut for the constructor; it holds no cache.
     */
    public static GoogleMapPresenterFactory create(Provider<GoogleMapModel> modelProvider, Provider<HomeMapModule> rootViewProvider,
                                                   Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider,
                                                   Provider<Application> applicationProvider, Provider<List<Business>> businessesProvider,
                                                   Provider<Model> userSessionProvider) {
        // Arguments keep the constructor's order; every Provider has a different type argument, so
        // the compiler rejects a swapped pair.
        return new GoogleMapPresenterFactory(modelProvider, rootViewProvider, errorHandlerProvider, appManagerProvider,
                applicationProvider, businessesProvider, userSessionProvider);
    }
}
