/*
 * Supplies the app's cache directory as a File: get() reads the Application from its provider on
 * each call and asks the AppModule for that application's cache directory. The module and provider
 * are fixed at construction and nothing is kept here, so every get() repeats the lookup. A null
 * directory from the module becomes a NullPointerException with the message shown.
 */
package modules;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.io.File;
import javax.inject.Provider;

public final class ProvideCacheFileFactory implements Factory<File> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public ProvideCacheFileFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public File get() {
    return provideCacheFile(module, applicationProvider.get());
  }

  public static ProvideCacheFileFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new ProvideCacheFileFactory(module, applicationProvider);
  }

  public static File provideCacheFile(AppModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideCacheFile(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
