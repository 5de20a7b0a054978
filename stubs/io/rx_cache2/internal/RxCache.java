package io.rx_cache2.internal;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.Reply;

/**
 * Stand-in for RxCache. using(providers) implements a provider interface whose methods take the
 * loader (an Observable), optionally a DynamicKey (the key) and an EvictDynamicKey (evict), and
 * answer {@code Observable<Reply<T>>}.
 * <p>
 * A call answers the entry kept on disk (Gson, one file per method and key) without asking the
 * loader; with no entry, or on a refresh, it asks the loader and keeps its result in place of the
 * old one. When the loader fails on a refresh, the old entry is answered instead if
 * useExpiredDataIfLoaderNotAvailable is set, else the error goes on.
 */
public final class RxCache {

    private final File cacheDirectory;
    private final Gson gson;
    private final boolean useExpiredDataIfLoaderNotAvailable;

    private RxCache(Builder builder, File cacheDirectory, Gson gson) {
        this.cacheDirectory = cacheDirectory;
        this.gson = gson;
        this.useExpiredDataIfLoaderNotAvailable = builder.useExpiredDataIfLoaderNotAvailable;
    }

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            return provide(method, args);
        });
    }

    @SuppressWarnings("unchecked")
    private Observable<Reply<Object>> provide(Method method, Object[] args) {
        Observable<Object> loader = null;
        Object key = "";
        boolean evict = false;
        for (Object arg : args) {
            if (arg instanceof Observable) {
                loader = (Observable<Object>) arg;
            } else if (arg instanceof DynamicKey) {
                key = ((DynamicKey) arg).getDynamicKey();
            } else if (arg instanceof EvictDynamicKey) {
                evict = ((EvictDynamicKey) arg).evict();
            }
        }
        // Observable<Reply<T>>: T is the type the entry is read back as.
        Type wrapperType = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        Type dataType = ((ParameterizedType) wrapperType).getActualTypeArguments()[0];
        File file = new File(cacheDirectory, (method.getName() + "$" + key).replaceAll("[^A-Za-z0-9._$-]", "_"));
        Observable<Object> source = loader;
        boolean evicting = evict;
        // Entries here never expire because @LifeCache and every other annotation on the provider
        // method are ignored, whereas RxCache treats an entry older than its @LifeCache duration
        // as absent and asks the loader.
        return Observable.defer(() -> {
            Object kept = read(file, dataType);
            if (kept != null && !evicting) {
                return Observable.just(new Reply<>(kept));
            }
            // When the loader fails and no kept entry may be used, the loader's own error goes on
            // unchanged; RxCache instead wraps it in an RxCacheException saying the loader
            // returned no data.
            return source.map(data -> {
                write(file, data);
                return new Reply<>(data);
            }).onErrorResumeNext((Throwable error) -> kept != null && useExpiredDataIfLoaderNotAvailable
                    ? Observable.just(new Reply<>(kept))
                    : Observable.<Reply<Object>>error(error));
        });
    }

    private Object read(File file, Type type) throws IOException {
        if (!file.exists()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, type);
        }
    }

    private void write(File file, Object data) throws IOException {
        cacheDirectory.mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            gson.toJson(data, writer);
        }
    }

    public static final class Builder {
        private boolean useExpiredDataIfLoaderNotAvailable;

        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpiredDataIfLoaderNotAvailable) {
            this.useExpiredDataIfLoaderNotAvailable = useExpiredDataIfLoaderNotAvailable;
            return this;
        }

        public RxCache persistence(File cacheDirectory, Gson gson) {
            return new RxCache(this, cacheDirectory, gson);
        }
    }
}
