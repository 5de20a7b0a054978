/*
 * Dagger factory that supplies ApiServiceImpl from CoreModule.provideApiService. get asks each of
 * its four providers and passes the values to the static method, which returns the result after a
 * null check.
 */
package manager;

import android.app.Application;
import cache.ExtrasCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.rx_cache2.internal.RxCache;
import javax.inject.Provider;
import modules.CoreModule;
import retrofit2.Retrofit;

public final class ProvideApiServiceFactory implements Factory<ApiServiceImpl> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<RxCache> rxCacheProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ExtrasCache.ExtrasCacheBuilder> builderProvider;

  public ProvideApiServiceFactory(Provider<Retrofit> retrofitProvider, Provider<RxCache> rxCacheProvider, Provider<Application> applicationProvider, Provider<ExtrasCache.ExtrasCacheBuilder> builderProvider) {
    this.retrofitProvider = retrofitProvider;
    this.rxCacheProvider = rxCacheProvider;
    this.applicationProvider = applicationProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public ApiServiceImpl get() {
    // Each get asks every provider again; this factory keeps no instance of its own.
    return provideApiService(retrofitProvider.get(), rxCacheProvider.get(), applicationProvider.get(), builderProvider.get());
  }

  /**
   * create only stores the providers; none is asked until get runs.
   */
  public static ProvideApiServiceFactory create(Provider<Retrofit> retrofitProvider, Provider<RxCache> rxCacheProvider, Provider<Application> applicationProvider, Provider<ExtrasCache.ExtrasCacheBuilder> builderProvider) {
    return new ProvideApiServiceFactory(retrofitProvider, rxCacheProvider, applicationProvider, builderProvider);
  }

  /**
   * checkNotNull throws a NullPointerException with the message shown when the CoreModule method
   * returns null.
   */
  public static ApiServiceImpl provideApiService(Retrofit retrofit, RxCache rxCache, Application application, ExtrasCache.ExtrasCacheBuilder builder) {
    return Preconditions.checkNotNull(CoreModule.provideApiService(retrofit, rxCache, builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
