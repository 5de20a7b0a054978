/*
 * Dagger factory that supplies ActivityLifecycle from CoreModule.provideActivityLifecycle. It
 * holds one provider per argument. Every get asks each provider in turn, passes the five values to
 * the static method and returns the result.
 */
package manager;

import android.app.Application;
import androidx.fragment.app.FragmentManager;
import cache.ExtrasCache;
import com.jess.arms.integration.FragmentLifecycle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;
import modules.CoreModule;

public final class ProvideActivityLifecycleFactory implements Factory<ActivityLifecycle> {
  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ExtrasCache<String, Object>> extrasProvider;

  private final Provider<FragmentLifecycle> fragmentLifecycleProvider;

  private final Provider<List<FragmentManager.FragmentLifecycleCallbacks>> fragmentLifecyclesProvider;

  public ProvideActivityLifecycleFactory(Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider, Provider<ExtrasCache<String, Object>> extrasProvider, Provider<FragmentLifecycle> fragmentLifecycleProvider, Provider<List<FragmentManager.FragmentLifecycleCallbacks>> fragmentLifecyclesProvider) {
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.extrasProvider = extrasProvider;
    this.fragmentLifecycleProvider = fragmentLifecycleProvider;
    this.fragmentLifecyclesProvider = fragmentLifecyclesProvider;
  }

  @Override
  public ActivityLifecycle get() {
    // Providers are asked in parameter order, appManager first and fragmentLifecycles last; this
    // factory keeps no instance of its own between calls.
    return provideActivityLifecycle(appManagerProvider.get(), applicationProvider.get(), extrasProvider.get(), fragmentLifecycleProvider.get(), fragmentLifecyclesProvider.get());
  }

  /**
   * create only wraps the providers; none is asked until get runs.
   */
  public static ProvideActivityLifecycleFactory create(Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider, Provider<ExtrasCache<String, Object>> extrasProvider, Provider<FragmentLifecycle> fragmentLifecycleProvider, Provider<List<FragmentManager.FragmentLifecycleCallbacks>> fragmentLifecyclesProvider) {
    return new ProvideActivityLifecycleFactory(appManagerProvider, applicationProvider, extrasProvider, fragmentLifecycleProvider, fragmentLifecyclesProvider);
  }

  /**
   * Usable without a factory instance. checkNotNull throws a NullPointerException with the given
   * message if CoreModule returns null, so a null never reaches the graph.
   */
  public static ActivityLifecycle provideActivityLifecycle(AppManager appManager, Application application, ExtrasCache<String, Object> extras, FragmentLifecycle fragmentLifecycle, List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles) {
    return Preconditions.checkNotNull(CoreModule.provideActivityLifecycle(appManager, application, extras, fragmentLifecycle, fragmentLifecycles), "Cannot return null from a non-@Nullable @Provides method");
  }
}
