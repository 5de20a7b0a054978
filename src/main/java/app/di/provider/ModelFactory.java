/*
 * Singleton Factory that delegates to ModelModule.provideModel. Each get() yields a new ModelImpl,
 * and a null result becomes a NullPointerException.
 */
package app.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import model.Model;

public final class ModelFactory implements Factory<Model> {
  @Override
  public Model get() {
    return provideModel();
  }

  public static ModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Model provideModel() {
    return Preconditions.checkNotNull(ModelModule.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Lazy holder: INSTANCE is created on the first create().
   */
  private static final class InstanceHolder {
    private static final ModelFactory INSTANCE = new ModelFactory();
  }
}
