/*
 * Supplies the String-to-Object extras cache: get() takes a builder from its provider and lets
 * CoreModule.provideExtras call build() on it. The builder provider is asked again on every get(),
 * so when it is ProvideExtrasBuilderFactory, which yields a new builder each time, two get() calls
 * give two separate caches.
 */
package modules;

import cache.ExtrasCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideExtrasFactory implements Factory<ExtrasCache<String, Object>> {
  private final Provider<ExtrasCache.ExtrasCacheBuilder> builderProvider;

  public ProvideExtrasFactory(Provider<ExtrasCache.ExtrasCacheBuilder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public ExtrasCache<String, Object> get() {
    return provideExtras(builderProvider.get());
  }

  public static ProvideExtrasFactory create(Provider<ExtrasCache.ExtrasCacheBuilder> builderProvider) {
    return new ProvideExtrasFactory(builderProvider);
  }

  public static ExtrasCache<String, Object> provideExtras(ExtrasCache.ExtrasCacheBuilder builder) {
    return Preconditions.checkNotNull(CoreModule.provideExtras(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
