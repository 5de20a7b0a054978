/*
 * Creates the delegate in attachBaseContext, the earliest Application callback, so it exists
 * before onCreate and getAppComponent forward to it.
 */
package com.elsaza.charging.app;

import android.app.Application;
import android.content.Context;

import app.di.AppComponent;

import lifecycle.BaseInjectTarget;

/**
 * The app's Application: hands its lifecycle to the app delegate, configured by
 * GlobalConfiguration.
 */
public class ChargingApplication extends Application {
    private BaseInjectTarget appDelegate;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The check keeps a single delegate if the base context is attached again.
        if (appDelegate == null) {
            appDelegate = new BaseInjectTarget(base, new GlobalConfiguration());
        }
        appDelegate.attachContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appDelegate.onAppCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated processes, so this teardown does not run on
        // real devices.
        appDelegate.onAppDestroy(this);
    }

    public AppComponent getAppComponent() {
        return appDelegate.getAppComponent();
    }
}
