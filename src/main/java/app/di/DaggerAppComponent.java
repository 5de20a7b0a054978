/*
 * Implements the component by wiring factory providers once in initialize. Every binding except
 * the Application is wrapped in DoubleCheck, so it is created on the first get() and the same
 * instance is returned to every later consumer. Factories receive the providers they depend on, so
 * asking for Retrofit lazily pulls in the OkHttp client, base URL, Gson and configs. The nested
 * Builder rejects a missing Application or AppModule before construction. inject() hands the two
 * lifecycle callback objects to a target.
 */
package app.di;

import android.app.Application;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.jess.arms.integration.FragmentLifecycle;
import com.jess.arms.integration.lifecycle.FragmentLifecycleForRxLifecycle;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.rx_cache2.internal.RxCache;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import lifecycle.BaseInjectTarget;
import lifecycle.LifecycleCallbackSetter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import modules.AppModule;
import modules.CoreModule;
import modules.HttpClientModule;
import modules.ProvideApiBuilderFactory;
import modules.ProvideAppManagerFactory;
import modules.ProvideCacheConfigFactory;
import modules.ProvideCacheDirFactory;
import modules.ProvideCacheFileFactory;
import modules.ProvideClientConfigFactory;
import modules.ProvideConfigBuilderFactory;
import modules.ProvideExecutorFactory;
import modules.ProvideExtrasBuilderFactory;
import modules.ProvideExtrasFactory;
import modules.ProvideFragmentCallbacksFactory;
import modules.ProvideGsonFactory;
import modules.ProvideHttpConfigFactory;
import modules.ProvideHttpUrlFactory;
import modules.ProvideImageLoaderBuilderFactory;
import modules.ProvideInterceptorsFactory;
import modules.ProvideOkHttpBuilderFactory;
import modules.ProvideOkHttpClientFactory;
import modules.ProvideResponseErrorListenerFactory;
import modules.ProvideRetrofitBuilderFactory;
import modules.ProvideRetrofitFactory;
import modules.ProvideRxCacheFactory;
import modules.ProvideRxErrorHandlerFactory;
import modules.ProvideServerUrlBuilderFactory;
import modules.ProvideServiceConfigFactory;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import http.ClientConfig;

import imageloader.ImageLoader;
import imageloader.ImageLoaderBuilder;
import imageloader.ImageLoaderModule;

import retrofit2.Retrofit;

import api.ApiFactory;
import api.ApiFactoryModule_ApiFactoryFactory;
import api.ServiceConfig;

import manager.ActivityLifecycle;
import manager.ApiService;
import manager.ApiServiceImpl;
import manager.AppManager;
import manager.ProvideActivityLifecycleFactory;
import manager.ProvideApiServiceFactory;
import manager.ProvideFragmentLifecycleFactory;

import cache.ExtrasCache;

import rxlifecycle.ProvideFragmentLifecycleForRxFactory;
import rxlifecycle.ProvideSecondaryLifecycleFactory;
import rxlifecycle.SecondaryLifecycle;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Wraps the Application passed to the builder; many of the factories below take it as a
   * dependency.
   */
  private Provider<Application> applicationProvider;

  private Provider<HttpClientModule.ConfigBuilder> configBuilderProvider;

  private Provider<Retrofit.Builder> builderProvider;

  private Provider<HttpClientModule.HttpConfig> provideHttpConfigProvider;

  /**
   * Holds the OkHttpClient.Builder; the suffix only separates it from builderProvider, which holds
   * the Retrofit.Builder.
   */
  private Provider<OkHttpClient.Builder> builderProvider2;

  private Provider<ClientConfig> provideClientConfigProvider;

  private Provider<ServiceConfig> provideServiceConfigProvider;

  private Provider<ApiFactory.Builder> provideApiBuilderProvider;

  private Provider<ApiFactory> apiFactoryProvider;

  private Provider<List<Interceptor>> interceptorProvider;

  private Provider<ExecutorService> executorServiceProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<HttpUrl> httpUrlProvider;

  private Provider<CoreModule.ServerUrlBuilder> serverUrlBuilderHolderProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<HttpClientModule.CacheConfig> cacheConfigProvider;

  private Provider<File> cacheFileProvider;

  private Provider<File> provideCacheDirProvider;

  private Provider<RxCache> rxCacheProvider;

  private Provider<ExtrasCache.ExtrasCacheBuilder> extrasCacheBuilderProvider;

  /**
   * Typed as the implementation class, while apiService() returns the same object as the
   * ApiService interface.
   */
  private Provider<ApiServiceImpl> apiServiceProvider;

  private Provider<AppManager> provideAppManagerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<ExtrasCache<String, Object>> extrasProvider;

  private Provider<FragmentLifecycle> providesFragmentLifecyclesProvider;

  /**
   * Unlike providesFragmentLifecyclesProvider, which holds a single FragmentLifecycle, this holds
   * a list of FragmentManager callbacks; both are passed to the activity lifecycle.
   */
  private Provider<List<FragmentManager.FragmentLifecycleCallbacks>> providesFragmentLifecyclesProvider2;

  private Provider<ActivityLifecycle> provideActivityLifecycleProvider;

  private Provider<FragmentLifecycleForRxLifecycle> provideFragmentLifecycleForRxLifecycleProvider;

  private Provider<SecondaryLifecycle> provideSecondaryLifecycleProvider;

  private Provider<ResponseErrorListener> provideResponseErrorListenerProvider;

  private Provider<RxErrorHandler> provideRxErrorHandlerProvider;

  private Provider<ImageLoaderBuilder> imageLoaderBuilderProvider;

  /**
   * Kept next to applicationProvider so application() returns the builder's instance without going
   * through a provider.
   */
  private final Application application;

  /**
   * Private, so instances come only from builder(), whose build() has already rejected a missing
   * Application or AppModule.
   */
  private DaggerAppComponent(AppModule appModuleParam, Application applicationParam) {
    this.application = applicationParam;
    initialize(appModuleParam, applicationParam);
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each provider field is read at the moment it is passed to a later
   * factory, so a field used before its own assignment would be handed over as null. For example,
   * apiFactoryProvider must be set before okHttpClientProvider, and okHttpClientProvider before
   * retrofitProvider.
   */
  private void initialize(final AppModule appModuleParam, final Application applicationParam) {
    // InstanceFactory returns the given object as is; each DoubleCheck below instead defers its
    // factory to the first get(), runs it once under a lock and caches the result.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    this.configBuilderProvider = DoubleCheck.provider(ProvideConfigBuilderFactory.create(appModuleParam));
    this.builderProvider = DoubleCheck.provider(ProvideRetrofitBuilderFactory.create());
    this.provideHttpConfigProvider = DoubleCheck.provider(ProvideHttpConfigFactory.create(appModuleParam));
    this.builderProvider2 = DoubleCheck.provider(ProvideOkHttpBuilderFactory.create());
    this.provideClientConfigProvider = DoubleCheck.provider(ProvideClientConfigFactory.create(appModuleParam));
    this.provideServiceConfigProvider = DoubleCheck.provider(ProvideServiceConfigFactory.create(appModuleParam));
    this.provideApiBuilderProvider = DoubleCheck.provider(ProvideApiBuilderFactory.create(appModuleParam));
    // The ApiFactory is built from the client config, service config and API builder, and is then
    // consumed by the OkHttp client factory.
    this.apiFactoryProvider = DoubleCheck.provider(ApiFactoryModule_ApiFactoryFactory.create(provideClientConfigProvider, provideServiceConfigProvider, provideApiBuilderProvider));
    this.interceptorProvider = DoubleCheck.provider(ProvideInterceptorsFactory.create(appModuleParam));
    this.executorServiceProvider = DoubleCheck.provider(ProvideExecutorFactory.create(appModuleParam));
    // The single OkHttp client combines the Application, HTTP config, OkHttp builder, ApiFactory,
    // interceptor list, client config and executor.
    this.okHttpClientProvider = DoubleCheck.provider(ProvideOkHttpClientFactory.create(applicationProvider, provideHttpConfigProvider, builderProvider2, apiFactoryProvider, interceptorProvider, provideClientConfigProvider, executorServiceProvider));
    this.httpUrlProvider = DoubleCheck.provider(ProvideHttpUrlFactory.create(appModuleParam));
    this.serverUrlBuilderHolderProvider = DoubleCheck.provider(ProvideServerUrlBuilderFactory.create(appModuleParam));
    // The same Gson instance is later shared by Retrofit and RxCache.
    this.gsonProvider = DoubleCheck.provider(ProvideGsonFactory.create(applicationProvider, serverUrlBuilderHolderProvider));
    // Retrofit is assembled from the config builder, Retrofit builder, the shared OkHttp client,
    // the base HttpUrl and Gson.
    this.retrofitProvider = DoubleCheck.provider(ProvideRetrofitFactory.create(applicationProvider, configBuilderProvider, builderProvider, okHttpClientProvider, httpUrlProvider, gsonProvider));
    this.cacheConfigProvider = DoubleCheck.provider(ProvideCacheConfigFactory.create(appModuleParam));
    // Cache chain: the cache file feeds the cache directory, which RxCache then uses together with
    // the cache config and Gson.
    this.cacheFileProvider = DoubleCheck.provider(ProvideCacheFileFactory.create(appModuleParam, applicationProvider));
    this.provideCacheDirProvider = DoubleCheck.provider(ProvideCacheDirFactory.create(cacheFileProvider));
    this.rxCacheProvider = DoubleCheck.provider(ProvideRxCacheFactory.create(applicationProvider, cacheConfigProvider, provideCacheDirProvider, gsonProvider));
    this.extrasCacheBuilderProvider = DoubleCheck.provider(ProvideExtrasBuilderFactory.create(appModuleParam, applicationProvider));
    // The API service combines Retrofit, RxCache, the Application and the extras cache builder.
    this.apiServiceProvider = DoubleCheck.provider(ProvideApiServiceFactory.create(retrofitProvider, rxCacheProvider, applicationProvider, extrasCacheBuilderProvider));
    this.provideAppManagerProvider = DoubleCheck.provider(ProvideAppManagerFactory.create(applicationProvider));
    this.imageLoaderBuilderProvider = DoubleCheck.provider(ProvideImageLoaderBuilderFactory.create(appModuleParam));
    // ImageLoaderModule.create is used here as the factory that turns the builder into the
    // ImageLoader.
    this.imageLoaderProvider = DoubleCheck.provider(ImageLoaderModule.create(imageLoaderBuilderProvider));
    // Built from the same builder singleton that extrasBuilder() returns.
    this.extrasProvider = DoubleCheck.provider(ProvideExtrasFactory.create(extrasCacheBuilderProvider));
    this.providesFragmentLifecyclesProvider = DoubleCheck.provider(ProvideFragmentLifecycleFactory.create());
    this.providesFragmentLifecyclesProvider2 = DoubleCheck.provider(ProvideFragmentCallbacksFactory.create());
    // The activity lifecycle receives the AppManager, Application, extras cache and both fragment
    // lifecycle bindings, so creating it creates all of those too.
    this.provideActivityLifecycleProvider = DoubleCheck.provider(ProvideActivityLifecycleFactory.create(provideAppManagerProvider, applicationProvider, extrasProvider, providesFragmentLifecyclesProvider, providesFragmentLifecyclesProvider2));
    this.provideFragmentLifecycleForRxLifecycleProvider = DoubleCheck.provider(ProvideFragmentLifecycleForRxFactory.create());
    // The secondary callbacks are derived from the Rx fragment lifecycle singleton.
    this.provideSecondaryLifecycleProvider = DoubleCheck.provider(ProvideSecondaryLifecycleFactory.create(provideFragmentLifecycleForRxLifecycleProvider));
    this.provideResponseErrorListenerProvider = DoubleCheck.provider(ProvideResponseErrorListenerFactory.create(appModuleParam));
    // The error handler wraps the response error listener that AppModule supplies.
    this.provideRxErrorHandlerProvider = DoubleCheck.provider(ProvideRxErrorHandlerFactory.create(applicationProvider, provideResponseErrorListenerProvider));
  }

  /**
   * Sets the activity-level callbacks first, then the secondary ones; because both are singletons,
   * every injected target receives the same two objects. The first call triggers creation of
   * everything they depend on.
   */
  private BaseInjectTarget injectMembers(BaseInjectTarget instance) {
    LifecycleCallbackSetter.setPrimaryCallbacks(instance, provideActivityLifecycleProvider.get());
    LifecycleCallbackSetter.setSecondaryCallbacks(instance, provideSecondaryLifecycleProvider.get());
    return instance;
  }

  @Override
  public Application application() {
    return application;
  }

  @Override
  public void inject(BaseInjectTarget target) {
    // The returned instance is the same target, so it is not needed here.
    injectMembers(target);
  }

  @Override
  public RxErrorHandler rxErrorHandler() {
    // Each accessor calls get() on its DoubleCheck provider: the first call builds the object and
    // its dependency chain, and later calls return the cached instance.
    return provideRxErrorHandlerProvider.get();
  }

  @Override
  public ImageLoader imageLoader() {
    return imageLoaderProvider.get();
  }

  @Override
  public File cacheFile() {
    return cacheFileProvider.get();
  }

  @Override
  public AppManager appManager() {
    // Deprecated in the interface, but still the same singleton the activity lifecycle receives,
    // so both share one AppManager.
    return provideAppManagerProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    return okHttpClientProvider.get();
  }

  @Override
  public ApiService apiService() {
    return apiServiceProvider.get();
  }

  @Override
  public ExtrasCache<String, Object> extras() {
    return extrasProvider.get();
  }

  @Override
  public ExtrasCache.ExtrasCacheBuilder extrasBuilder() {
    // Returns the builder singleton that extras() was built from, so both refer to one shared
    // builder.
    return extrasCacheBuilderProvider.get();
  }

  private static final class Builder implements AppComponent.Builder {
    private Application application;

    private AppModule appModule;

    @Override
    public Builder appModule(AppModule appModule) {
      // checkNotNull throws NullPointerException on a null argument, so a null is rejected at the
      // setter rather than at build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Each check throws IllegalStateException if its setter was never called; the order of the
      // setter calls does not matter.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule, application);
    }
  }
}
