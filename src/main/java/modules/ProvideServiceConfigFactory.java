/*
 * Dagger factory that takes the ServiceConfig from the AppModule instance. Both get() and the
 * static method go through Preconditions.checkNotNull, so a null config throws
 * NullPointerException.
 */
package modules;

import api.ServiceConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideServiceConfigFactory implements Factory<ServiceConfig> {
  private final AppModule module;

  public ProvideServiceConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ServiceConfig get() {
    return provideServiceConfig(module);
  }

  public static ProvideServiceConfigFactory create(AppModule module) {
    return new ProvideServiceConfigFactory(module);
  }

  public static ServiceConfig provideServiceConfig(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideServiceConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
