/*
 * Supplies a builder for the extras cache: get() reads the Application from its provider and
 * passes it, with the module, to AppModule.provideExtrasBuilder. The module answers a new builder
 * on every call, so each get() gives a separate builder. A null from the module throws a
 * NullPointerException with the message shown.
 */
package modules;

import android.app.Application;
import cache.ExtrasCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideExtrasBuilderFactory implements Factory<ExtrasCache.ExtrasCacheBuilder> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public ProvideExtrasBuilderFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ExtrasCache.ExtrasCacheBuilder get() {
    return provideExtrasBuilder(module, applicationProvider.get());
  }

  public static ProvideExtrasBuilderFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new ProvideExtrasBuilderFactory(module, applicationProvider);
  }

  public static ExtrasCache.ExtrasCacheBuilder provideExtrasBuilder(AppModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideExtrasBuilder(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
