/*
 * Dagger factory for the FragmentLifecycleForRxLifecycle from the static CoreModule method, called
 * on each get(). It holds no state, so create() always returns one shared instance, and a null
 * result fails the check.
 */
package rxlifecycle;

import com.jess.arms.integration.lifecycle.FragmentLifecycleForRxLifecycle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import modules.CoreModule;

public final class ProvideFragmentLifecycleForRxFactory implements Factory<FragmentLifecycleForRxLifecycle> {
  @Override
  public FragmentLifecycleForRxLifecycle get() {
    return provideFragmentLifecycleForRx();
  }

  public static ProvideFragmentLifecycleForRxFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FragmentLifecycleForRxLifecycle provideFragmentLifecycleForRx() {
    return Preconditions.checkNotNull(CoreModule.provideFragmentLifecycleForRx(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The holder class idiom: INSTANCE is built on the first call to create(), and class
   * initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final ProvideFragmentLifecycleForRxFactory INSTANCE = new ProvideFragmentLifecycleForRxFactory();
  }
}
