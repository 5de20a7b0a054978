/*
 * Dagger factory for the RxCache. On each get() it resolves the application, a CacheConfig, the
 * cache directory and Gson, and passes them to the static HttpClientModule.provideRxCache. A null
 * cache throws NullPointerException from Preconditions.checkNotNull. create() only stores the four
 * providers.
 */
package modules;

import android.app.Application;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.rx_cache2.internal.RxCache;
import java.io.File;
import javax.inject.Provider;

public final class ProvideRxCacheFactory implements Factory<RxCache> {
  private final Provider<Application> applicationProvider;

  private final Provider<HttpClientModule.CacheConfig> configurationProvider;

  private final Provider<File> cacheDirectoryProvider;

  private final Provider<Gson> gsonProvider;

  public ProvideRxCacheFactory(Provider<Application> applicationProvider, Provider<HttpClientModule.CacheConfig> configurationProvider, Provider<File> cacheDirectoryProvider, Provider<Gson> gsonProvider) {
    this.applicationProvider = applicationProvider;
    this.configurationProvider = configurationProvider;
    this.cacheDirectoryProvider = cacheDirectoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RxCache get() {
    // Every call resolves all four providers again, including the cache directory File. Whether
    // the same cache comes back each time depends on the bindings.
    return provideRxCache(applicationProvider.get(), configurationProvider.get(), cacheDirectoryProvider.get(), gsonProvider.get());
  }

  public static ProvideRxCacheFactory create(Provider<Application> applicationProvider, Provider<HttpClientModule.CacheConfig> configurationProvider, Provider<File> cacheDirectoryProvider, Provider<Gson> gsonProvider) {
    return new ProvideRxCacheFactory(applicationProvider, configurationProvider, cacheDirectoryProvider, gsonProvider);
  }

  /**
   * This static method does the same work for callers that already hold the values.
   */
  public static RxCache provideRxCache(Application application, HttpClientModule.CacheConfig configuration, File cacheDirectory, Gson gson) {
    return Preconditions.checkNotNull(HttpClientModule.provideRxCache(application, configuration, cacheDirectory, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
