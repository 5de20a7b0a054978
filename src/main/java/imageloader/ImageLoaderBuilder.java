/*
 * Declares the load and clear calls ImageLoader forwards, typed by the options class the strategy
 * accepts.
 */
package imageloader;

import android.content.Context;

import loader.BaseImageOptions;

/**
 * The strategy that loads and clears images for ImageLoader.
 */
public interface ImageLoaderBuilder<T extends BaseImageOptions> {

    void loadImage(Context context, T options);

    void clear(Context context, T options);
}
