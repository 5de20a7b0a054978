/*
 * Dagger factory for SecondaryLifecycle. Each get() resolves the fragment lifecycle callbacks and
 * passes them to the static CoreModule.provideSecondaryLifecycle. A null result throws
 * NullPointerException from Preconditions.checkNotNull. The static method does the same for
 * callers that already hold the callbacks.
 */
package rxlifecycle;

import com.jess.arms.integration.lifecycle.FragmentLifecycleForRxLifecycle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import modules.CoreModule;

public final class ProvideSecondaryLifecycleFactory implements Factory<SecondaryLifecycle> {
  private final Provider<FragmentLifecycleForRxLifecycle> fragmentLifecycleProvider;

  public ProvideSecondaryLifecycleFactory(Provider<FragmentLifecycleForRxLifecycle> fragmentLifecycleProvider) {
    this.fragmentLifecycleProvider = fragmentLifecycleProvider;
  }

  @Override
  public SecondaryLifecycle get() {
    return provideSecondaryLifecycle(fragmentLifecycleProvider.get());
  }

  public static ProvideSecondaryLifecycleFactory create(Provider<FragmentLifecycleForRxLifecycle> fragmentLifecycleProvider) {
    return new ProvideSecondaryLifecycleFactory(fragmentLifecycleProvider);
  }

  public static SecondaryLifecycle provideSecondaryLifecycle(FragmentLifecycleForRxLifecycle fragmentLifecycle) {
    return Preconditions.checkNotNull(CoreModule.provideSecondaryLifecycle(fragmentLifecycle), "Cannot return null from a non-@Nullable @Provides method");
  }
}
