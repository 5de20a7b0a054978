/*
 * Dagger factory for the OkHttpClient.Builder returned by the static HttpClientModule method on
 * each get(). It holds no state, so create() always returns the one shared instance, and a null
 * builder fails the check.
 */
package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class ProvideOkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  @Override
  public OkHttpClient.Builder get() {
    return provideOkHttpBuilder();
  }

  public static ProvideOkHttpBuilderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient.Builder provideOkHttpBuilder() {
    return Preconditions.checkNotNull(HttpClientModule.provideOkHttpBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The holder class idiom: INSTANCE is built on the first call to create(), and class
   * initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final ProvideOkHttpBuilderFactory INSTANCE = new ProvideOkHttpBuilderFactory();
  }
}
