/*
 * Dagger factory for ImageLoader. Every get builds a new ImageLoader around a strategy taken
 * afresh from the provider, and create wraps a provider in a factory.
 */
package imageloader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageLoaderModule implements Factory<ImageLoader> {
  private final Provider<ImageLoaderBuilder> strategyProvider;

  public ImageLoaderModule(Provider<ImageLoaderBuilder> strategyProvider) {
    this.strategyProvider = strategyProvider;
  }

  @Override
  public ImageLoader get() {
    return new ImageLoader(strategyProvider.get());
  }

  public static ImageLoaderModule create(Provider<ImageLoaderBuilder> strategyProvider) {
    return new ImageLoaderModule(strategyProvider);
  }
}
