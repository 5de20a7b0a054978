/*
 * Forwards loads and clears to one injected strategy, held as a raw type so that any
 * BaseImageOptions passes through. A strategy built for a narrower type, such as
 * ImageLoaderStrategyImpl with ImageOptions, fails with a ClassCastException when handed another
 * kind.
 */
package imageloader;

import android.content.Context;

import loader.BaseImageOptions;

/**
 * Loads images through the strategy set in the app's options.
 */
public final class ImageLoader {
    @SuppressWarnings("rawtypes")
    private final ImageLoaderBuilder strategy;

    public ImageLoader(ImageLoaderBuilder<?> strategy) {
        this.strategy = strategy;
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseImageOptions> void loadImage(Context context, T options) {
        strategy.loadImage(context, options);
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseImageOptions> void clear(Context context, T options) {
        strategy.clear(context, options);
    }
}
