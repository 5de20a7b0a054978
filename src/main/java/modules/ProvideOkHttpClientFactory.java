/*
 * Dagger factory for the OkHttpClient. It holds seven providers and, on each get(), resolves every
 * one of them and passes the values to the static HttpClientModule.provideOkHttpClient. That
 * method returns the client. A null result throws NullPointerException from
 * Preconditions.checkNotNull, so the graph never holds a null client. The static
 * provideOkHttpClient is the same step for callers that already hold the values.
 */
package modules;

import android.app.Application;
import api.ApiFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import http.ClientConfig;
import java.util.List;
import java.util.concurrent.ExecutorService;
import javax.inject.Provider;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Application> applicationProvider;

  private final Provider<HttpClientModule.HttpConfig> configurationProvider;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<ApiFactory> interceptProvider;

  private final Provider<List<Interceptor>> interceptorsProvider;

  private final Provider<ClientConfig> handlerProvider;

  private final Provider<ExecutorService> executorServiceProvider;

  /**
   * The constructor only stores the providers. Nothing is resolved until get(), so a provider that
   * fails surfaces only when the client is first asked for.
   */
  public ProvideOkHttpClientFactory(Provider<Application> applicationProvider, Provider<HttpClientModule.HttpConfig> configurationProvider, Provider<OkHttpClient.Builder> builderProvider, Provider<ApiFactory> interceptProvider, Provider<List<Interceptor>> interceptorsProvider, Provider<ClientConfig> handlerProvider, Provider<ExecutorService> executorServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.configurationProvider = configurationProvider;
    this.builderProvider = builderProvider;
    this.interceptProvider = interceptProvider;
    this.interceptorsProvider = interceptorsProvider;
    this.handlerProvider = handlerProvider;
    this.executorServiceProvider = executorServiceProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each get() calls every provider once, in parameter order, and builds a client from the
    // results. Whether any value is shared between calls depends on how that provider was bound.
    return provideOkHttpClient(applicationProvider.get(), configurationProvider.get(), builderProvider.get(), interceptProvider.get(), interceptorsProvider.get(), handlerProvider.get(), executorServiceProvider.get());
  }

  public static ProvideOkHttpClientFactory create(Provider<Application> applicationProvider, Provider<HttpClientModule.HttpConfig> configurationProvider, Provider<OkHttpClient.Builder> builderProvider, Provider<ApiFactory> interceptProvider, Provider<List<Interceptor>> interceptorsProvider, Provider<ClientConfig> handlerProvider, Provider<ExecutorService> executorServiceProvider) {
    return new ProvideOkHttpClientFactory(applicationProvider, configurationProvider, builderProvider, interceptProvider, interceptorsProvider, handlerProvider, executorServiceProvider);
  }

  /**
   * The arguments pass to HttpClientModule in the same order they arrive. Reordering the
   * parameters here must match that method's signature.
   */
  public static OkHttpClient provideOkHttpClient(Application application, HttpClientModule.HttpConfig configuration, OkHttpClient.Builder builder, ApiFactory intercept, List<Interceptor> interceptors, ClientConfig handler, ExecutorService executorService) {
    return Preconditions.checkNotNull(HttpClientModule.provideOkHttpClient(application, configuration, builder, intercept, interceptors, handler, executorService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
