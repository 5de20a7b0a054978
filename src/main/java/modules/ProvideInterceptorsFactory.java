/*
 * Dagger factory that supplies the interceptor list from the AppModule instance it was built with.
 * Both get() and the static provideInterceptors call the module method, and a null list throws
 * NullPointerException from Preconditions.checkNotNull instead of reaching the graph.
 */
package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;
import okhttp3.Interceptor;

public final class ProvideInterceptorsFactory implements Factory<List<Interceptor>> {
  private final AppModule module;

  public ProvideInterceptorsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public List<Interceptor> get() {
    return provideInterceptors(module);
  }

  public static ProvideInterceptorsFactory create(AppModule module) {
    return new ProvideInterceptorsFactory(module);
  }

  public static List<Interceptor> provideInterceptors(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideInterceptors(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
