/*
 * Builds the network stack in dependency order. First comes an OkHttpClient carrying the request
 * hook, the API interceptor, any extra interceptors, the shared executor and the optional OkHttp
 * hook. On that client it builds a Retrofit with the base URL, and an RxCache persisted in an
 * RxCache folder under the cache directory. Each step takes an optional hook from the app options,
 * and a null hook only skips that customisation; the three nested interfaces are those hooks.
 */
package modules;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import io.rx_cache2.internal.RxCache;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;

import api.ApiFactory;

import http.ClientConfig;

import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the network layer: the OkHttp client, Retrofit and RxCache, each finished by the hook the
 * app's options set.
 */
public final class HttpClientModule {
    private static final String RXCACHE_DIR = "RxCache";

    private HttpClientModule() {
    }

    public static Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    public static OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    public static OkHttpClient provideOkHttpClient(Application application, HttpConfig configuration, OkHttpClient.Builder builder, ApiFactory intercept,
                                                   List<Interceptor> interceptors, ClientConfig handler, ExecutorService executorService) {
        if (handler != null) {
            // Application interceptors run in the order added, so this one sees every request
            // before those in the list below, and the request it returns is the one sent on.
            builder.addInterceptor(chain -> chain.proceed(handler.onHttpRequestBefore(chain, chain.request())));
        }
        // A network interceptor runs once per network attempt, including each redirect, and is
        // skipped for responses OkHttp serves from its cache.
        builder.addNetworkInterceptor(intercept);
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        // Requests run on the executor from the app options instead of OkHttp's own pool.
        builder.dispatcher(new Dispatcher(executorService));
        // The hook runs last, so it sees the interceptors and dispatcher already set and can add
        // to them or override them.
        if (configuration != null) {
            configuration.configOkhttp(application, builder);
        }
        return builder.build();
    }

    /**
     * Every service answers an Observable, and its bodies are JSON.
     */
    public static Retrofit provideRetrofit(Application application, ConfigBuilder configuration, Retrofit.Builder builder, OkHttpClient client,
                                           HttpUrl httpUrl, Gson gson) {
        // Base URL and client are set before the hook, so the hook can override either.
        builder.baseUrl(httpUrl).client(client);
        if (configuration != null) {
            configuration.configRetrofit(application, builder);
        }
        // Added after the hook, so any adapters and converters the hook registered come first;
        // Retrofit tries factories in order, so a hook's converter takes precedence over Gson for
        // the types it handles.
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
               .addConverterFactory(GsonConverterFactory.create(gson));
        return builder.build();
    }

    public static File provideCacheDir(File cacheDir) {
        File directory = new File(cacheDir, RXCACHE_DIR);
        // mkdirs answers false both when the folder already exists and when it cannot be made, and
        // in both cases the same File is still returned.
        directory.mkdirs();
        return directory;
    }

    /**
     * The hook may build the cache itself; when it answers null, the cache is built here on the
     * directory and Gson.
     */
    public static RxCache provideRxCache(Application application, CacheConfig configuration, File cacheDirectory, Gson gson) {
        RxCache.Builder builder = new RxCache.Builder();
        if (configuration != null) {
            // The hook gets a fresh builder; if it sets options on it but still answers null,
            // those options carry into the persistence call below.
            RxCache rxCache = configuration.configRxCache(application, builder);
            if (rxCache != null) {
                return rxCache;
            }
        }
        return builder.persistence(cacheDirectory, gson);
    }

    public interface ConfigBuilder {
        void configRetrofit(Context context, Retrofit.Builder builder);
    }

    public interface HttpConfig {
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }

    public interface CacheConfig {
        RxCache configRxCache(Context context, RxCache.Builder builder);
    }
}
