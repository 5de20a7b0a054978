/*
 * Supplies the app's framework configuration: it registers one app, one activity and one fragment
 * lifecycle callback. It also fills an AppModule.Builder with the base URL, image loader, HTTP and
 * error handlers, plus four configuration callbacks. The builder keeps those method references and
 * later calls them with the Gson, Retrofit, OkHttp and RxCache builders it creates, so the private
 * static methods below run only when the module builds those objects.
 */
package com.elsaza.charging.app;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import image.ImageLoaderStrategyImpl;

import com.google.gson.GsonBuilder;

import io.rx_cache2.internal.RxCache;

import java.util.List;
import java.util.concurrent.TimeUnit;

import lifecycle.AppLifecycleListener;

import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import modules.AppModule;

import api.ApiFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import config.ConfigModule;

import handlers.ActivityLifecycleCallbacksImpl;
import handlers.AppLifecycleListenerImpl;
import handlers.ErrorListenerImpl;
import handlers.HttpHandlerImpl;

public final class GlobalConfiguration implements ConfigModule {

    @Override
    public void injectAppLifecycle(final Context context, final List<AppLifecycleListener> lifecycles) {

        lifecycles.add(new AppLifecycleListenerImpl());
    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {

        lifecycles.add(new FragmentLifecycleCallbacksImpl());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {

        lifecycles.add(new ActivityLifecycleCallbacksImpl());
    }

    @Override
    public void applyOptions(Context context, AppModule.Builder builder) {

        builder.logLevel(ApiFactory.Builder.NONE);
        // The system property charging.api.url overrides the base URL; when it is unset, the
        // built-in default is used.
        builder.baseUrl(System.getProperty("charging.api.url", "https://api.service.example/v1/"))
               .imageLoaderStrategy(new ImageLoaderStrategyImpl())
               .httpHandler(new HttpHandlerImpl(context))
               .errorListener(new ErrorListenerImpl())
               .gsonConfiguration(GlobalConfiguration::configureGson)
               .retrofitConfiguration(GlobalConfiguration::configureRetrofit)
               .okhttpConfiguration(GlobalConfiguration::configureOkHttp)
               .rxCacheConfiguration(GlobalConfiguration::configureRxCache);
    }

    private static void configureGson(Context context, GsonBuilder gsonBuilder) {

        // serializeNulls writes null fields as JSON null rather than omitting them, and complex
        // map key serialization writes maps whose keys are objects as arrays of key-value pairs.
        gsonBuilder.serializeNulls()
                   .enableComplexMapKeySerialization();
    }

    private static void configureRetrofit(Context context, Retrofit.Builder builder) {
    }

    private static void configureOkHttp(Context context, OkHttpClient.Builder builder) {

        // Reads and writes may each wait up to 60 seconds, while a connection attempt gets 30.
        builder.writeTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(30, TimeUnit.SECONDS);

        // Both managers attach their interceptors to this builder, so these calls must run before
        // the client is built for progress tracking and runtime base URL switching to work.
        ProgressManager.getInstance().with(builder);
        RetrofitUrlManager.getInstance().with(builder);
    }

    private static RxCache configureRxCache(final Context context, final RxCache.Builder builder) {

        builder.useExpiredDataIfLoaderNotAvailable(true);
        return null;
    }
}
