/*
 * Supplies the image-loading strategy set through AppModule.Builder.imageLoaderStrategy. Unlike
 * the hook factories it keeps the null check, so if no strategy was set, get() throws a
 * NullPointerException with the message shown and never returns null.
 */
package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import imageloader.ImageLoaderBuilder;

public final class ProvideImageLoaderBuilderFactory implements Factory<ImageLoaderBuilder> {
  private final AppModule module;

  public ProvideImageLoaderBuilderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ImageLoaderBuilder get() {
    return provideImageLoaderBuilder(module);
  }

  public static ProvideImageLoaderBuilderFactory create(AppModule module) {
    return new ProvideImageLoaderBuilderFactory(module);
  }

  public static ImageLoaderBuilder provideImageLoaderBuilder(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideImageLoaderBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
