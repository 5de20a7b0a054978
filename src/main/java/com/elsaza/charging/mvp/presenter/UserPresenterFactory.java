/*
 * Dagger Factory for the users presenter: it keeps one Provider per dependency, and get passes the
 * model and root view to the constructor, then writes the five remaining package-private fields
 * directly, which works because the factory shares the presenter's package. Whether two presenters
 * share a model, list or adapter depends on how the providers passed in are scoped.
 */
package com.elsaza.charging.mvp.presenter;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.elsaza.charging.mvp.model.UserModel;
import com.elsaza.charging.mvp.model.entity.User;

import contract.ActivityView;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import manager.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a UserPresenter and sets the fields its constructor leaves empty. The users list is the
 * one the adapter shows when both come from the same cached provider. get() asks every provider
 * again, so each call yields a new presenter.
 */
public final class UserPresenterFactory implements Factory<UserPresenter> {
    private final Provider<UserModel> modelProvider;
    private final Provider<ActivityView> rootViewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<AppManager> appManagerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<List<User>> usersProvider;
    /**
     * Raw RecyclerView.Adapter type, so any adapter subclass is accepted with no check on the
     * items it shows.
     */
    private final Provider<RecyclerView.Adapter> adapterProvider;

    public UserPresenterFactory(Provider<UserModel> modelProvider, Provider<ActivityView> rootViewProvider,
                                Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider,
                                Provider<Application> applicationProvider, Provider<List<User>> usersProvider,
                                Provider<RecyclerView.Adapter> adapterProvider) {
        // The constructor only stores providers and calls none of them, so building the factory
        // creates no dependency and any provider failure surfaces in get instead.
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.appManagerProvider = appManagerProvider;
        this.applicationProvider = applicationProvider;
        this.usersProvider = usersProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public UserPresenter get() {
        // The model and view go through the constructor, so this factory has not yet assigned the
        // five fields below while that constructor runs; code there cannot rely on them.
        UserPresenter presenter = new UserPresenter(modelProvider.get(), rootViewProvider.get());
        // If any provider throws, get throws too and the partly built presenter is dropped.
        presenter.errorHandler = errorHandlerProvider.get();
        presenter.appManager = appManagerProvider.get();
        presenter.application = applicationProvider.get();
        presenter.users = usersProvider.get();
        presenter.adapter = adapterProvider.get();
        return presenter;
    }

    /**
     * Static shortcut for the constructor; it holds no cache.
     */
    public static UserPresenterFactory create(Provider<UserModel> modelProvider, Provider<ActivityView> rootViewProvider,
                                              Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider,
                                              Provider<Application> applicationProvider, Provider<List<User>> usersProvider,
                                              Provider<RecyclerView.Adapter> adapterProvider) {
        // Arguments keep the constructor's order; usersProvider and adapterProvider have different
        // type arguments, so the compiler rejects a swap.
        return new UserPresenterFactory(modelProvider, rootViewProvider, errorHandlerProvider, appManagerProvider,
                applicationProvider, usersProvider, adapterProvider);
    }
}
