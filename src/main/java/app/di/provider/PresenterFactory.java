/*
 * Singleton Factory whose get() returns a Model from PresenterModule.providePresenter, which is a
 * new ModelImpl each time. A null result becomes a NullPointerException.
 */
package app.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import model.Model;

public final class PresenterFactory implements Factory<Model> {
  @Override
  public Model get() {
    return providePresenter();
  }

  public static PresenterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Model providePresenter() {
    return Preconditions.checkNotNull(PresenterModule.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Lazy holder: INSTANCE is created on the first create().
   */
  private static final class InstanceHolder {
    private static final PresenterFactory INSTANCE = new PresenterFactory();
  }
}
