/*
 * Supplies the request hook stored in the AppModule and passes null through without a check,
 * because HttpClientModule.provideOkHttpClient only adds the hook interceptor when it is set.
 */
package modules;

import dagger.internal.Factory;
import http.ClientConfig;

public final class ProvideClientConfigFactory implements Factory<ClientConfig> {
  private final AppModule module;

  public ProvideClientConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ClientConfig get() {
    return provideClientConfig(module);
  }

  public static ProvideClientConfigFactory create(AppModule module) {
    return new ProvideClientConfigFactory(module);
  }

  public static ClientConfig provideClientConfig(AppModule instance) {
    return instance.provideClientConfig();
  }
}
