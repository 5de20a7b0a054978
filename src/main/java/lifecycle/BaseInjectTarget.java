/*
 * Drives the app's start and end. The constructor gathers app and activity hooks from the config
 * module. onAppCreate builds the Dagger component, injects this object, stores the modules in the
 * extras, registers the callbacks and then runs the app listeners. onAppDestroy unregisters the
 * same callbacks, tells the listeners and drops the component.
 */
package lifecycle;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.di.AppComponent;
import app.di.DaggerAppComponent;

import cache.CacheKeys;

import config.ConfigModule;

import modules.AppModule;

/**
 * The app delegate: the Application hands it its lifecycle. It builds the app component from the
 * config module's options and registers the lifecycle hooks the module and the component supply.
 */
public class BaseInjectTarget implements AppLifecycleListener {

    // Set by the app component through LifecycleCallbackSetter.
    Application.ActivityLifecycleCallbacks primaryCallbacks;
    Application.ActivityLifecycleCallbacks secondaryCallbacks;

    /**
     * A one-element immutable list holding the module passed in; the loops below treat it like any
     * list of modules.
     */
    private final List<ConfigModule> modules;
    private final List<AppLifecycleListener> appLifecycles = new ArrayList<>();
    private final List<Application.ActivityLifecycleCallbacks> activityLifecycles = new ArrayList<>();
    private AppComponent appComponent;

    /**
     * The hooks are gathered here, before attachContext, so the module's app listeners also
     * receive attachContext.
     */
    public BaseInjectTarget(@NonNull Context context, @NonNull ConfigModule module) {
        this.modules = Collections.singletonList(module);
        for (ConfigModule configModule : modules) {
            configModule.injectAppLifecycle(context, appLifecycles);
            configModule.injectActivityLifecycle(context, activityLifecycles);
        }
    }

    @Override
    public void attachContext(@NonNull Context context) {
        for (AppLifecycleListener lifecycle : appLifecycles) {
            lifecycle.attachContext(context);
        }
    }

    @Override
    public void onAppCreate(@NonNull Application application) {
        AppModule.Builder builder = AppModule.builder();
        for (ConfigModule module : modules) {
            module.applyOptions(application, builder);
        }
        appComponent = DaggerAppComponent.builder()
                .application(application)
                .appModule(builder.build())
                .build();
        // Injection fills primaryCallbacks and secondaryCallbacks, which are registered below, so
        // it must come first.
        appComponent.inject(this);
        // manager.ActivityLifecycle reads the modules from here to collect their fragment hooks.
        appComponent.extras().put(CacheKeys.keyFor(ConfigModule.class.getName()), modules);

        // The component's two callbacks are registered first, so the Application calls them before
        // the module's own callbacks for each activity event.
        application.registerActivityLifecycleCallbacks(primaryCallbacks);
        application.registerActivityLifecycleCallbacks(secondaryCallbacks);
        for (Application.ActivityLifecycleCallbacks lifecycle : activityLifecycles) {
            application.registerActivityLifecycleCallbacks(lifecycle);
        }
        // App listeners run last, once the component and the stored modules are in place.
        for (AppLifecycleListener lifecycle : appLifecycles) {
            lifecycle.onAppCreate(application);
        }
    }

    @Override
    public void onAppDestroy(@NonNull Application application) {
        // These fields are still null when onAppCreate never ran, hence the checks.
        if (primaryCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(primaryCallbacks);
        }
        if (secondaryCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(secondaryCallbacks);
        }
        for (Application.ActivityLifecycleCallbacks lifecycle : activityLifecycles) {
            application.unregisterActivityLifecycleCallbacks(lifecycle);
        }
        for (AppLifecycleListener lifecycle : appLifecycles) {
            lifecycle.onAppDestroy(application);
        }
        this.appComponent = null;
    }

    /**
     * Null before onAppCreate and after onAppDestroy.
     */
    public AppComponent getAppComponent() {
        return appComponent;
    }
}
