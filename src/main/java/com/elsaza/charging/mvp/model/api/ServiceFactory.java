/*
 * Resolves a service through one chain on every call: the AppManager singleton's application, its
 * app component, then that component's apiService; this class itself holds nothing.
 */
package com.elsaza.charging.mvp.model.api;

import manager.AppManager;

import util.AppUtils;

/**
 * Hands the models the app's Retrofit services. They come from the repository manager of the app
 * component, so each is built once on the configured Retrofit and then reused.
 */
public final class ServiceFactory {

    private ServiceFactory() {
    }

    public static <T> T create(Class<T> service) {
        return AppUtils.getAppComponent(AppManager.getAppManager().getApplication())
                .apiService()
                .getService(service);
    }
}
