/*
 * Exposes AppModule.provideBusinessList as a Dagger Factory. The factory is one shared instance,
 * but each get() returns a separate new empty ArrayList, and a null from the module becomes a
 * NullPointerException.
 */
package app.di.provider;

import com.elsaza.charging.mvp.model.entity.Business;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusinessListFactory implements Factory<List<Business>> {
  @Override
  public List<Business> get() {
    return provideBusinessList();
  }

  public static BusinessListFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static List<Business> provideBusinessList() {
    return Preconditions.checkNotNull(AppModule.provideBusinessList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The holder defers building INSTANCE until create() first touches it, and JVM class
   * initialization makes that lazy step thread-safe.
   */
  private static final class InstanceHolder {
    private static final BusinessListFactory INSTANCE = new BusinessListFactory();
  }
}
