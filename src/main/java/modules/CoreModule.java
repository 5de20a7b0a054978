/*
 * Supplies the shared objects outside the network stack as static provider methods that the
 * injection factories call: Gson, the app manager, the extras cache, fragment and activity
 * lifecycle callbacks, the Rx lifecycle helpers and the RxJava error handler.
 * provideActivityLifecycle and provideSecondaryLifecycle take objects that other methods here
 * produce, so those must be provided first. The private constructor keeps the class from being
 * instantiated; ServerUrlBuilder is the hook through which app options adjust Gson.
 */
package modules;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.integration.FragmentLifecycle;
import com.jess.arms.integration.lifecycle.FragmentLifecycleForRxLifecycle;

import io.rx_cache2.internal.RxCache;

import java.util.ArrayList;
import java.util.List;

import cache.ExtrasCache;

import manager.ActivityLifecycle;
import manager.ApiServiceImpl;
import manager.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import retrofit2.Retrofit;

import rxlifecycle.SecondaryLifecycle;

/**
 * Builds the app-wide singletons outside the network layer.
 */
public final class CoreModule {

    private CoreModule() {
    }

    public static Gson provideGson(Application application, ServerUrlBuilder configuration) {
        GsonBuilder builder = new GsonBuilder();
        // A null configuration gives a Gson with GsonBuilder defaults; otherwise the hook changes
        // the builder in place before create() fixes the settings.
        if (configuration != null) {
            configuration.configGson(application, builder);
        }
        return builder.create();
    }

    public static AppManager provideAppManager(Application application) {
        // Goes through the object from AppManager.getAppManager(), the same accessor ModelImpl
        // uses to reach the application again.
        return AppManager.getAppManager().init(application);
    }

    public static ExtrasCache<String, Object> provideExtras(ExtrasCache.ExtrasCacheBuilder builder) {
        return builder.build();
    }

    /**
     * Filled with the config modules' fragment hooks when the first activity is created.
     */
    public static List<FragmentManager.FragmentLifecycleCallbacks> provideFragmentCallbacks() {
        // A new, empty, mutable list on every call.
        return new ArrayList<>();
    }

    public static ApiServiceImpl provideApiService(Retrofit retrofit, RxCache rxCache, ExtrasCache.ExtrasCacheBuilder builder) {
        return new ApiServiceImpl(retrofit, rxCache, builder);
    }

    public static FragmentLifecycle provideFragmentLifecycle() {
        return new FragmentLifecycle();
    }

    public static ActivityLifecycle provideActivityLifecycle(AppManager appManager, Application application, ExtrasCache<String, Object> extras,
                                                             FragmentLifecycle fragmentLifecycle,
                                                             List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles) {
        return new ActivityLifecycle(appManager, application, extras, fragmentLifecycle, fragmentLifecycles);
    }

    public static FragmentLifecycleForRxLifecycle provideFragmentLifecycleForRx() {
        return new FragmentLifecycleForRxLifecycle();
    }

    public static SecondaryLifecycle provideSecondaryLifecycle(FragmentLifecycleForRxLifecycle fragmentLifecycle) {
        return new SecondaryLifecycle(fragmentLifecycle);
    }

    public static RxErrorHandler provideRxErrorHandler(Application application, ResponseErrorListener listener) {
        // Binds the error handler to the application context and to the ResponseErrorListener from
        // the app options.
        return RxErrorHandler.builder().with(application).responseErrorListener(listener).build();
    }

    /**
     * Hook called by provideGson with the application as context and the builder before create();
     * it works by changing the builder and returns nothing.
     */
    public interface ServerUrlBuilder {
        void configGson(Context context, GsonBuilder builder);
    }
}
