/*
 * Supplies the API base URL parsed by AppModule.Builder.baseUrl. If baseUrl was never called, the
 * field is null and checkNotNull throws a NullPointerException here, so anything injected with the
 * URL fails at that point.
 */
package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.HttpUrl;

public final class ProvideHttpUrlFactory implements Factory<HttpUrl> {
  private final AppModule module;

  public ProvideHttpUrlFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public HttpUrl get() {
    return provideHttpUrl(module);
  }

  public static ProvideHttpUrlFactory create(AppModule module) {
    return new ProvideHttpUrlFactory(module);
  }

  public static HttpUrl provideHttpUrl(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideHttpUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
