/*
 * Supplies the AppManager: get() reads the Application from its provider at call time, not at
 * construction, and passes it to CoreModule.provideAppManager. A null result becomes a
 * NullPointerException with the message shown, so the injector never hands out a null manager.
 */
package modules;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import manager.AppManager;

public final class ProvideAppManagerFactory implements Factory<AppManager> {
  private final Provider<Application> applicationProvider;

  public ProvideAppManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppManager get() {
    return provideAppManager(applicationProvider.get());
  }

  public static ProvideAppManagerFactory create(Provider<Application> applicationProvider) {
    return new ProvideAppManagerFactory(applicationProvider);
  }

  public static AppManager provideAppManager(Application application) {
    return Preconditions.checkNotNull(CoreModule.provideAppManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
