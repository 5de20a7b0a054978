/*
 * Turns an ImageOptions into a Glide request. It gathers transformations, placeholders and size
 * into one RequestOptions, then loads the url with it into the target view. clear cancels the load
 * held by each view in the options' target list. Options left at zero or false add nothing to the
 * request.
 */
package image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import imageloader.ImageLoaderBuilder;

/**
 * Loads images with Glide, as the options ask.
 */
public class ImageLoaderStrategyImpl implements ImageLoaderBuilder<ImageOptions> {
    private static final int BLUR_RADIUS = 15;

    @Override
    public void loadImage(Context context, ImageOptions options) {
        RequestOptions requestOptions = new RequestOptions();
        if (options.getTransformation() != null) {
            requestOptions = requestOptions.transform(options.getTransformation());
        }
        if (options.isCircleCrop()) {
            requestOptions = requestOptions.circleCrop();
        }
        if (options.isFitCenter()) {
            requestOptions = requestOptions.fitCenter();
        }
        if (options.isBlur()) {
            requestOptions = requestOptions.transform(new BlurTransformation(BLUR_RADIUS));
        }
        // An explicit placeholder wins; loadingRes is used only when no placeholder is set and it
        // is above zero, since 0 names no resource.
        if (options.hasPlaceholder()) {
            requestOptions = requestOptions.placeholder(options.getPlaceholderRes());
        } else if (options.getLoadingRes() > 0) {
            requestOptions = requestOptions.placeholder(options.getLoadingRes());
        }
        if (options.hasError()) {
            requestOptions = requestOptions.error(options.getErrorRes());
        }
        // Glide shows the fallback when the url is null, rather than the error drawable.
        if (options.getFallbackRes() > 0) {
            requestOptions = requestOptions.fallback(options.getFallbackRes());
        }
        // Both sides must be positive: 300x0 skips the override, and Glide then sizes the load
        // from the target view.
        if (options.getWidth() > 0 && options.getHeight() > 0) {
            requestOptions = requestOptions.override(options.getWidth(), options.getHeight());
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(options.getUrl()).apply(requestOptions);
        // Cross-fade is a transition on the request builder, not a RequestOptions entry, so it is
        // added after apply.
        if (options.isCrossFade()) {
            request = request.transition(DrawableTransitionOptions.withCrossFade());
        }
        request.into(options.getTarget());
    }

    @Override
    public void clear(Context context, ImageOptions options) {
        if (options.getTargets() != null) {
            for (ImageView target : options.getTargets()) {
                Glide.with(context).clear(target);
            }
        }
    }
}
