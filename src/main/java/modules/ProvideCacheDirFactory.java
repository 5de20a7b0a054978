/*
 * Supplies the RxCache directory: get() takes the parent directory from its provider and hands it
 * to HttpClientModule.provideCacheDir, which returns the RxCache subfolder after trying to create
 * it. The null check only covers the returned File object, not whether the folder exists.
 */
package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.io.File;
import javax.inject.Provider;

public final class ProvideCacheDirFactory implements Factory<File> {
  private final Provider<File> cacheDirProvider;

  public ProvideCacheDirFactory(Provider<File> cacheDirProvider) {
    this.cacheDirProvider = cacheDirProvider;
  }

  @Override
  public File get() {
    return provideCacheDir(cacheDirProvider.get());
  }

  public static ProvideCacheDirFactory create(Provider<File> cacheDirProvider) {
    return new ProvideCacheDirFactory(cacheDirProvider);
  }

  public static File provideCacheDir(File cacheDir) {
    return Preconditions.checkNotNull(HttpClientModule.provideCacheDir(cacheDir), "Cannot return null from a non-@Nullable @Provides method");
  }
}
