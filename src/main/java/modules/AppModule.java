/*
 * Carries the option objects that configuration code collects on the nested Builder and exposes
 * them to the injection factories through package-private provide methods. Builder setters only
 * store references, build() copies them into final fields, and the module then hands the same
 * object back on every call, so an option never set stays null. Other methods ignore the stored
 * options and build a new value on each call: an empty interceptor list, a ServiceConfig, an
 * extras-cache builder and a cached thread pool.
 */
package modules;

import android.app.Application;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import api.ApiFactory;
import api.ServiceConfig;

import cache.ExtrasCache;

import http.ClientConfig;

import imageloader.ImageLoaderBuilder;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * The app's options, set by the config modules through the Builder; the app component's graph is
 * built from them.
 */
public class AppModule {
    /**
     * Parsed once in Builder.baseUrl; stays null when baseUrl is never called, and
     * ProvideHttpUrlFactory then throws.
     */
    private final HttpUrl apiUrl;
    private final ImageLoaderBuilder loaderStrategy;
    /**
     * May be null; HttpClientModule.provideOkHttpClient only adds its request interceptor when it
     * is set.
     */
    private final ClientConfig handler;
    private final ResponseErrorListener errorListener;
    /**
     * Handed to CoreModule.provideGson; when null, Gson keeps the GsonBuilder defaults.
     */
    private final CoreModule.ServerUrlBuilder gsonConfiguration;
    /**
     * This field and the next two are optional HttpClientModule hooks; their factories pass null
     * through, and each null skips that step.
     */
    private final HttpClientModule.ConfigBuilder retrofitConfiguration;
    private final HttpClientModule.HttpConfig okhttpConfiguration;
    private final HttpClientModule.CacheConfig rxCacheConfiguration;
    private final ApiFactory.Builder logLevel;

    /**
     * Private, so instances only come from Builder.build(); because the fields are copied, later
     * Builder calls do not change a module already built.
     */
    private AppModule(Builder builder) {
        this.apiUrl = builder.apiUrl;
        this.loaderStrategy = builder.loaderStrategy;
        this.handler = builder.handler;
        this.errorListener = builder.errorListener;
        this.gsonConfiguration = builder.gsonConfiguration;
        this.retrofitConfiguration = builder.retrofitConfiguration;
        this.okhttpConfiguration = builder.okhttpConfiguration;
        this.rxCacheConfiguration = builder.rxCacheConfiguration;
        this.logLevel = builder.logLevel;
    }

    public static Builder builder() {
        return new Builder();
    }

    HttpUrl provideHttpUrl() {
        return apiUrl;
    }

    ImageLoaderBuilder provideImageLoaderBuilder() {
        return loaderStrategy;
    }

    ClientConfig provideClientConfig() {
        return handler;
    }

    /**
     * A new empty list on every call, so HttpClientModule adds no extra application interceptors
     * from here.
     */
    List<Interceptor> provideInterceptors() {
        return new ArrayList<>();
    }

    ResponseErrorListener provideResponseErrorListener() {
        return errorListener;
    }

    /**
     * The app's internal cache directory, which Android may clear when storage runs low.
     */
    File provideCacheFile(Application application) {
        return application.getCacheDir();
    }

    HttpClientModule.ConfigBuilder provideConfigBuilder() {
        return retrofitConfiguration;
    }

    HttpClientModule.HttpConfig provideHttpConfig() {
        return okhttpConfiguration;
    }

    HttpClientModule.CacheConfig provideCacheConfig() {
        return rxCacheConfiguration;
    }

    CoreModule.ServerUrlBuilder provideServerUrlBuilder() {
        return gsonConfiguration;
    }

    /**
     * Requests are not logged unless a level is set.
     */
    ApiFactory.Builder provideApiBuilder() {
        // Because of this fallback, the null check in ProvideApiBuilderFactory only fails if NONE
        // itself is null.
        return logLevel == null ? ApiFactory.Builder.NONE : logLevel;
    }

    ServiceConfig provideServiceConfig() {
        return new ServiceConfig();
    }

    /**
     * Each call returns a new builder, so two callers never share one.
     */
    ExtrasCache.ExtrasCacheBuilder provideExtrasBuilder(Application application) {
        return new ExtrasCache.ExtrasCacheBuilder();
    }

    ExecutorService provideExecutor() {
        // A new unbounded pool on each call; HttpClientModule wraps it in the OkHttp dispatcher,
        // so threads start as requests need them and idle ones end after a timeout.
        return Executors.newCachedThreadPool();
    }

    /**
     * Mutable and unsynchronised; every option is optional until build(), and a later call to a
     * setter overwrites the earlier value.
     */
    public static final class Builder {
        private HttpUrl apiUrl;
        private ImageLoaderBuilder loaderStrategy;
        private ClientConfig handler;
        private ResponseErrorListener errorListener;
        private CoreModule.ServerUrlBuilder gsonConfiguration;
        private HttpClientModule.ConfigBuilder retrofitConfiguration;
        private HttpClientModule.HttpConfig okhttpConfiguration;
        private HttpClientModule.CacheConfig rxCacheConfiguration;
        private ApiFactory.Builder logLevel;

        private Builder() {
        }

        public Builder baseUrl(String baseUrl) {
            // HttpUrl.get throws IllegalArgumentException for a string that is not a valid http or
            // https URL, so a bad base URL fails here, while options are set, not at the first
            // request.
            this.apiUrl = HttpUrl.get(baseUrl);
            return this;
        }

        public Builder imageLoaderStrategy(ImageLoaderBuilder loaderStrategy) {
            this.loaderStrategy = loaderStrategy;
            return this;
        }

        public Builder httpHandler(ClientConfig handler) {
            this.handler = handler;
            return this;
        }

        public Builder errorListener(ResponseErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public Builder gsonConfiguration(CoreModule.ServerUrlBuilder gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        public Builder retrofitConfiguration(HttpClientModule.ConfigBuilder retrofitConfiguration) {
            this.retrofitConfiguration = retrofitConfiguration;
            return this;
        }

        public Builder okhttpConfiguration(HttpClientModule.HttpConfig okhttpConfiguration) {
            this.okhttpConfiguration = okhttpConfiguration;
            return this;
        }

        public Builder rxCacheConfiguration(HttpClientModule.CacheConfig rxCacheConfiguration) {
            this.rxCacheConfiguration = rxCacheConfiguration;
            return this;
        }

        public Builder logLevel(ApiFactory.Builder logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        /**
         * Options not set stay null, and each provide method or factory decides whether null is
         * allowed.
         */
        public AppModule build() {
            return new AppModule(this);
        }
    }
}
