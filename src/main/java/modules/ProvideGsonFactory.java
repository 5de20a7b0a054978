/*
 * Supplies the app's Gson: get() asks both providers for their current values, the Application and
 * the optional ServerUrlBuilder hook, and passes them to CoreModule.provideGson. A null hook is
 * accepted and gives Gson with builder defaults, while a null result throws. Each get() builds a
 * new Gson, so whether the network stack shares one depends on how the injector scopes this
 * factory.
 */
package modules;

import android.app.Application;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideGsonFactory implements Factory<Gson> {
  private final Provider<Application> applicationProvider;

  private final Provider<CoreModule.ServerUrlBuilder> configurationProvider;

  public ProvideGsonFactory(Provider<Application> applicationProvider, Provider<CoreModule.ServerUrlBuilder> configurationProvider) {
    this.applicationProvider = applicationProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public Gson get() {
    return provideGson(applicationProvider.get(), configurationProvider.get());
  }

  public static ProvideGsonFactory create(Provider<Application> applicationProvider, Provider<CoreModule.ServerUrlBuilder> configurationProvider) {
    return new ProvideGsonFactory(applicationProvider, configurationProvider);
  }

  public static Gson provideGson(Application application, CoreModule.ServerUrlBuilder configuration) {
    return Preconditions.checkNotNull(CoreModule.provideGson(application, configuration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
