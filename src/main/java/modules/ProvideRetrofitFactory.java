/*
 * Dagger factory for the Retrofit instance. On each get() it resolves six providers: the
 * application, a ConfigBuilder, the Retrofit builder, the OkHttpClient, the base HttpUrl and Gson.
 * It hands them to the static HttpClientModule.provideRetrofit. The client provider is typically
 * backed by ProvideOkHttpClientFactory, and the builder provider by ProvideRetrofitBuilderFactory,
 * so that chain runs first. A null Retrofit throws NullPointerException from the check.
 */
package modules;

import android.app.Application;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Application> applicationProvider;

  /**
   * Typed as HttpClientModule.ConfigBuilder, unlike the HttpConfig that the OkHttpClient factory
   * receives.
   */
  private final Provider<HttpClientModule.ConfigBuilder> configurationProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<HttpUrl> httpUrlProvider;

  private final Provider<Gson> gsonProvider;

  public ProvideRetrofitFactory(Provider<Application> applicationProvider, Provider<HttpClientModule.ConfigBuilder> configurationProvider, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider, Provider<HttpUrl> httpUrlProvider, Provider<Gson> gsonProvider) {
    this.applicationProvider = applicationProvider;
    this.configurationProvider = configurationProvider;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
    this.httpUrlProvider = httpUrlProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // The providers are resolved in parameter order. If clientProvider builds a new client, this
    // includes the whole OkHttpClient construction.
    return provideRetrofit(applicationProvider.get(), configurationProvider.get(), builderProvider.get(), clientProvider.get(), httpUrlProvider.get(), gsonProvider.get());
  }

  public static ProvideRetrofitFactory create(Provider<Application> applicationProvider, Provider<HttpClientModule.ConfigBuilder> configurationProvider, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider, Provider<HttpUrl> httpUrlProvider, Provider<Gson> gsonProvider) {
    return new ProvideRetrofitFactory(applicationProvider, configurationProvider, builderProvider, clientProvider, httpUrlProvider, gsonProvider);
  }

  /**
   * This static method does the same work for callers that already hold the six values, with the
   * same null check.
   */
  public static Retrofit provideRetrofit(Application application, HttpClientModule.ConfigBuilder configuration, Retrofit.Builder builder, OkHttpClient client, HttpUrl httpUrl, Gson gson) {
    return Preconditions.checkNotNull(HttpClientModule.provideRetrofit(application, configuration, builder, client, httpUrl, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
