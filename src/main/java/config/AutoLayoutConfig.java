/*
 * Holds one process-wide pair of sizes: the design size that layouts are drawn against, and the
 * real screen size in pixels. init fills in the screen size from the context's display metrics.
 * Until init runs, the screen getters return 0, and validate reports that as a missing init, so
 * validate belongs after init.
 */
package config;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen and design sizes for autolayout. Layouts are drawn on a design of 750 x 1334 px; the
 * screen size is read from the display when init is called.
 */
public class AutoLayoutConfig {
    private static final int DESIGN_WIDTH = 750;
    private static final int DESIGN_HEIGHT = 1334;

    private static final AutoLayoutConfig instance = new AutoLayoutConfig();

    /**
     * Stays 0 until init runs, and validate uses that 0 to detect the missing call.
     */
    private int screenWidth;
    private int screenHeight;
    private int designWidth = DESIGN_WIDTH;
    private int designHeight = DESIGN_HEIGHT;

    private AutoLayoutConfig() {
    }

    public static AutoLayoutConfig getInstance() {
        return instance;
    }

    /**
     * Reads the metrics once only. A later rotation or resize leaves these values unchanged unless
     * init is called again.
     */
    public void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /**
     * Scaling divides by the design sizes and needs the screen sizes, so both must be set.
     */
    public void validate() {
        if (designWidth <= 0 || designHeight <= 0) {
            throw new IllegalStateException("AutoLayout design width and height must be greater than 0.");
        }
        if (screenWidth <= 0 || screenHeight <= 0) {
            throw new IllegalStateException("AutoLayoutConfig.init(Context) has not been called.");
        }
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getDesignWidth() {
        return designWidth;
    }

    public int getDesignHeight() {
        return designHeight;
    }
}
