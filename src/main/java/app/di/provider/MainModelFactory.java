/*
 * Singleton Factory that delegates to AppModule.provideModel. It returns a new ModelImpl per get()
 * and throws NullPointerException if the module returns null.
 */
package app.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import model.Model;

public final class MainModelFactory implements Factory<Model> {
  @Override
  public Model get() {
    return provideModel();
  }

  public static MainModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Model provideModel() {
    return Preconditions.checkNotNull(AppModule.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Lazy holder: INSTANCE is created on the first create().
   */
  private static final class InstanceHolder {
    private static final MainModelFactory INSTANCE = new MainModelFactory();
  }
}
