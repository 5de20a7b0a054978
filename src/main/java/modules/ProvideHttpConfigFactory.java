/*
 * Supplies the OkHttp hook from the AppModule without a check; a null hook reaches
 * HttpClientModule.provideOkHttpClient, which then builds the client without calling configOkhttp.
 */
package modules;

import dagger.internal.Factory;

public final class ProvideHttpConfigFactory implements Factory<HttpClientModule.HttpConfig> {
  private final AppModule module;

  public ProvideHttpConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public HttpClientModule.HttpConfig get() {
    return provideHttpConfig(module);
  }

  public static ProvideHttpConfigFactory create(AppModule module) {
    return new ProvideHttpConfigFactory(module);
  }

  public static HttpClientModule.HttpConfig provideHttpConfig(AppModule instance) {
    return instance.provideHttpConfig();
  }
}
