/*
 * Supplies the list of fragment lifecycle callbacks. create() always returns the single factory
 * kept in the nested holder class, built on first use. Each get() asks CoreModule for a new empty
 * list, so callbacks added to one list are not seen through a later get().
 */
package modules;

import androidx.fragment.app.FragmentManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;

public final class ProvideFragmentCallbacksFactory implements Factory<List<FragmentManager.FragmentLifecycleCallbacks>> {
  @Override
  public List<FragmentManager.FragmentLifecycleCallbacks> get() {
    return provideFragmentCallbacks();
  }

  public static ProvideFragmentCallbacksFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static List<FragmentManager.FragmentLifecycleCallbacks> provideFragmentCallbacks() {
    return Preconditions.checkNotNull(CoreModule.provideFragmentCallbacks(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ProvideFragmentCallbacksFactory INSTANCE = new ProvideFragmentCallbacksFactory();
  }
}
