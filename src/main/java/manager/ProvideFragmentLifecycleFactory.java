/*
 * Hands out FragmentLifecycle objects to the injector: get() and the static
 * provideFragmentLifecycle() both call CoreModule.provideFragmentLifecycle, so each call yields a
 * new object. create() always returns the one factory kept in the nested holder class, which is
 * built on first use.
 */
package manager;

import com.jess.arms.integration.FragmentLifecycle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import modules.CoreModule;

public final class ProvideFragmentLifecycleFactory implements Factory<FragmentLifecycle> {
  @Override
  public FragmentLifecycle get() {
    return provideFragmentLifecycle();
  }

  public static ProvideFragmentLifecycleFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FragmentLifecycle provideFragmentLifecycle() {
    // checkNotNull throws a NullPointerException with this message if the module ever answers
    // null, so callers never receive null.
    return Preconditions.checkNotNull(CoreModule.provideFragmentLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ProvideFragmentLifecycleFactory INSTANCE = new ProvideFragmentLifecycleFactory();
  }
}
