/*
 * Supplies the executor that the OkHttp dispatcher runs on. Each get() reaches
 * AppModule.provideExecutor, which builds a new cached thread pool, so two get() calls give two
 * separate pools.
 */
package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.concurrent.ExecutorService;

public final class ProvideExecutorFactory implements Factory<ExecutorService> {
  private final AppModule module;

  public ProvideExecutorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ExecutorService get() {
    return provideExecutor(module);
  }

  public static ProvideExecutorFactory create(AppModule module) {
    return new ProvideExecutorFactory(module);
  }

  public static ExecutorService provideExecutor(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
