/*
 * Supplies the RxCache hook from the AppModule as stored. Unlike most factories here it has no
 * checkNotNull, so an unset hook arrives as null, and HttpClientModule.provideRxCache then builds
 * the default cache.
 */
package modules;

import dagger.internal.Factory;

public final class ProvideCacheConfigFactory implements Factory<HttpClientModule.CacheConfig> {
  private final AppModule module;

  public ProvideCacheConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public HttpClientModule.CacheConfig get() {
    return provideCacheConfig(module);
  }

  public static ProvideCacheConfigFactory create(AppModule module) {
    return new ProvideCacheConfigFactory(module);
  }

  public static HttpClientModule.CacheConfig provideCacheConfig(AppModule instance) {
    return instance.provideCacheConfig();
  }
}
