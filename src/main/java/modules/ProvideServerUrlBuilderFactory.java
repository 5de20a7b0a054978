/*
 * Dagger factory that takes the ServerUrlBuilder from the AppModule instance. There is no null
 * check, so a null from the module reaches callers unchanged.
 */
package modules;

import dagger.internal.Factory;

public final class ProvideServerUrlBuilderFactory implements Factory<CoreModule.ServerUrlBuilder> {
  private final AppModule module;

  public ProvideServerUrlBuilderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CoreModule.ServerUrlBuilder get() {
    return provideServerUrlBuilder(module);
  }

  public static ProvideServerUrlBuilderFactory create(AppModule module) {
    return new ProvideServerUrlBuilderFactory(module);
  }

  public static CoreModule.ServerUrlBuilder provideServerUrlBuilder(AppModule instance) {
    return instance.provideServerUrlBuilder();
  }
}
