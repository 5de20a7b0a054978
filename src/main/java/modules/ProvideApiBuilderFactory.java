/*
 * Supplies the ApiFactory.Builder from a given AppModule: get() and the static provideApiBuilder
 * both ask the module, which puts NONE in place of an unset level, and checkNotNull throws if null
 * still comes back.
 */
package modules;

import api.ApiFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideApiBuilderFactory implements Factory<ApiFactory.Builder> {
  private final AppModule module;

  public ProvideApiBuilderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ApiFactory.Builder get() {
    return provideApiBuilder(module);
  }

  public static ProvideApiBuilderFactory create(AppModule module) {
    return new ProvideApiBuilderFactory(module);
  }

  public static ApiFactory.Builder provideApiBuilder(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideApiBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
