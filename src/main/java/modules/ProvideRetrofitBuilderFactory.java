/*
 * Dagger factory for the Retrofit.Builder returned by the static HttpClientModule method on each
 * get(). It holds no state, so create() always returns the one shared instance, and a null builder
 * fails the check.
 */
package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  @Override
  public Retrofit.Builder get() {
    return provideRetrofitBuilder();
  }

  public static ProvideRetrofitBuilderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Retrofit.Builder provideRetrofitBuilder() {
    return Preconditions.checkNotNull(HttpClientModule.provideRetrofitBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The holder class idiom: INSTANCE is built on the first call to create(), and class
   * initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final ProvideRetrofitBuilderFactory INSTANCE = new ProvideRetrofitBuilderFactory();
  }
}
