/*
 * Holds the fields every image load shares, read through getters by a loader strategy; option
 * subclasses add more.
 */
package loader;

import android.widget.ImageView;

/**
 * What every image load names: the url, the view it goes into, and the pictures shown while it
 * loads and when the url is null.
 */
public class BaseImageOptions {
    protected String url;
    protected ImageView target;
    /**
     * 0 means none: ImageLoaderStrategyImpl uses loadingRes and fallbackRes only when they are
     * above 0.
     */
    protected int loadingRes;
    protected int fallbackRes;

    public String getUrl() {
        return url;
    }

    public ImageView getTarget() {
        return target;
    }

    public int getLoadingRes() {
        return loadingRes;
    }

    public int getFallbackRes() {
        return fallbackRes;
    }
}
