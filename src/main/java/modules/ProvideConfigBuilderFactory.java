/*
 * Supplies the Retrofit hook from the AppModule without a null check, so an unset hook arrives as
 * null and HttpClientModule.provideRetrofit skips configRetrofit and keeps only its own settings.
 */
package modules;

import dagger.internal.Factory;

public final class ProvideConfigBuilderFactory implements Factory<HttpClientModule.ConfigBuilder> {
  private final AppModule module;

  public ProvideConfigBuilderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public HttpClientModule.ConfigBuilder get() {
    return provideConfigBuilder(module);
  }

  public static ProvideConfigBuilderFactory create(AppModule module) {
    return new ProvideConfigBuilderFactory(module);
  }

  public static HttpClientModule.ConfigBuilder provideConfigBuilder(AppModule instance) {
    return instance.provideConfigBuilder();
  }
}
