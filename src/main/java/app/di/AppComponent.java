/*
 * Declares the application-wide dependency graph, which exposes shared networking, caching, image
 * loading, error handling and lifecycle injection objects, together with a Builder that takes the
 * Application and the AppModule that configure it before building the component.
 */
package app.di;

import android.app.Application;

import java.io.File;

import lifecycle.BaseInjectTarget;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import modules.AppModule;

import okhttp3.OkHttpClient;

import imageloader.ImageLoader;

import manager.ApiService;
import manager.AppManager;

import cache.ExtrasCache;

public interface AppComponent {

    Application application();

    void inject(BaseInjectTarget target);

    RxErrorHandler rxErrorHandler();

    ImageLoader imageLoader();

    File cacheFile();

    @Deprecated
    AppManager appManager();

    OkHttpClient okHttpClient();

    ApiService apiService();

    ExtrasCache<String, Object> extras();

    ExtrasCache.ExtrasCacheBuilder extrasBuilder();

    interface Builder {

        AppComponent.Builder application(Application application);

        AppComponent.Builder appModule(AppModule appModule);

        AppComponent build();
    }
}
