/*
 * Holds the options for one image load, built through the nested Builder. builder() returns an
 * empty Builder, its setters return the same Builder for chaining, and build() copies every
 * builder field into a new ImageOptions. url, target, loadingRes and fallbackRes go into fields
 * inherited from BaseImageOptions, and the remaining fields are declared here. A resource id of
 * zero or less counts as absent, as hasPlaceholder and hasError show.
 */
package image;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import loader.BaseImageOptions;

public class ImageOptions extends BaseImageOptions {
    private boolean circleCrop;
    private boolean grayscale;
    private boolean blur;
    private boolean crossFade;
    private boolean fitCenter;
    private int errorRes;
    private int placeholderRes;
    private int width;
    private int height;
    @Deprecated
    private BitmapTransformation transformation;
    private ImageView[] targets;

    /**
     * Private, so instances come only from Builder.build. Fields are copied once, so setter calls
     * made on the Builder afterwards do not change options already built.
     */
    private ImageOptions(Builder builder) {
        super();
        // url, target, loadingRes and fallbackRes are not declared in this class, so they are
        // inherited from BaseImageOptions.
        url = builder.url;
        target = builder.target;
        loadingRes = builder.loadingRes;
        fallbackRes = builder.fallbackRes;
        width = builder.width;
        height = builder.height;
        errorRes = builder.errorRes;
        placeholderRes = builder.placeholderRes;
        transformation = builder.transformation;
        // The targets array is stored by reference, exactly as it was handed to setTargets.
        targets = builder.targets;
        fitCenter = builder.fitCenter;
        crossFade = builder.crossFade;
        circleCrop = builder.circleCrop;
        blur = builder.blur;
        grayscale = builder.grayscale;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getErrorRes() {
        return errorRes;
    }

    public ImageView[] getTargets() {
        return targets;
    }

    public BitmapTransformation getTransformation() {
        return transformation;
    }

    /**
     * A placeholderRes of 0 gives false, meaning no placeholder is set.
     */
    public boolean hasPlaceholder() {
        return placeholderRes > 0;
    }

    public boolean isCrossFade() {
        return crossFade;
    }

    public boolean isCircleCrop() {
        return circleCrop;
    }

    public boolean isGrayscale() {
        return grayscale;
    }

    public boolean isBlur() {
        return blur;
    }

    public boolean isFitCenter() {
        return fitCenter;
    }

    /**
     * Same rule as hasPlaceholder, applied to errorRes.
     */
    public boolean hasError() {
        return errorRes > 0;
    }

    public static final class Builder {
        private String url;
        private ImageView target;
        private int loadingRes;
        private int fallbackRes;
        private int width;
        private int height;
        private int errorRes;
        private int placeholderRes;
        @Deprecated
        private BitmapTransformation transformation;
        private ImageView[] targets;
        private boolean fitCenter;
        private boolean crossFade;
        private boolean circleCrop;
        private boolean blur;
        private boolean grayscale;

        /**
         * Private, so Builders are obtained only through ImageOptions.builder().
         */
        private Builder() {
        }

        public ImageOptions build() {
            return new ImageOptions(this);
        }

        public Builder setTarget(ImageView target) {
            this.target = target;
            return this;
        }

        /**
         * Varargs: calling setTargets() with no arguments stores an empty array, not null.
         */
        public Builder setTargets(ImageView... targets) {
            this.targets = targets;
            return this;
        }

        @Deprecated
        public Builder setTransformation(BitmapTransformation transformation) {
            this.transformation = transformation;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }
    }
}
