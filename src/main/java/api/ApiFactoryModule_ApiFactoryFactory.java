/*
 * Creates ApiFactory instances for dependency injection from three providers: the HTTP handler,
 * the printer and the log level. get asks every provider again on each call and returns a new
 * interceptor, so any sharing of instances is up to the providers. create is the static way to
 * obtain this factory.
 */
package api;

import dagger.internal.Factory;

import http.ClientConfig;

import javax.inject.Provider;

public final class ApiFactoryModule_ApiFactoryFactory implements Factory<ApiFactory> {
  private final Provider<ClientConfig> handlerProvider;

  private final Provider<ServiceConfig> printerProvider;

  private final Provider<ApiFactory.Builder> levelProvider;

  public ApiFactoryModule_ApiFactoryFactory(Provider<ClientConfig> handlerProvider, Provider<ServiceConfig> printerProvider, Provider<ApiFactory.Builder> levelProvider) {
    this.handlerProvider = handlerProvider;
    this.printerProvider = printerProvider;
    this.levelProvider = levelProvider;
  }

  @Override
  public ApiFactory get() {
    return new ApiFactory(handlerProvider.get(), printerProvider.get(), levelProvider.get());
  }

  public static ApiFactoryModule_ApiFactoryFactory create(Provider<ClientConfig> handlerProvider, Provider<ServiceConfig> printerProvider, Provider<ApiFactory.Builder> levelProvider) {
    return new ApiFactoryModule_ApiFactoryFactory(handlerProvider, printerProvider, levelProvider);
  }
}
