/*
 * Hands out Retrofit services and RxCache providers from two caches keyed by the interface's fully
 * qualified name. The first request for an interface creates and stores the object, and later
 * requests return the stored one.
 */
package manager;

import io.rx_cache2.internal.RxCache;

import cache.ExtrasCache;

import retrofit2.Retrofit;

/**
 * Makes each Retrofit service and each RxCache provider once, keyed by its interface.
 */
public class ApiServiceImpl implements ApiService {
    private final Retrofit retrofit;
    private final RxCache rxCache;
    private final ExtrasCache<String, Object> retrofitServices;
    private final ExtrasCache<String, Object> cacheServices;

    public ApiServiceImpl(Retrofit retrofit, RxCache rxCache, ExtrasCache.ExtrasCacheBuilder builder) {
        this.retrofit = retrofit;
        this.rxCache = rxCache;
        this.retrofitServices = builder.build();
        this.cacheServices = builder.build();
    }

    /**
     * Synchronized so that two threads asking for the same interface at once get one instance; two
     * calls with the same class return the same object.
     */
    @SuppressWarnings("unchecked")
    @Override
    public synchronized <T> T getService(Class<T> service) {
        T api = (T) retrofitServices.get(service.getName());
        if (api == null) {
            api = retrofit.create(service);
            retrofitServices.put(service.getName(), api);
        }
        return api;
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized <T> T getApi(Class<T> cache) {
        T api = (T) cacheServices.get(cache.getName());
        if (api == null) {
            api = rxCache.using(cache);
            cacheServices.put(cache.getName(), api);
        }
        return api;
    }
}
