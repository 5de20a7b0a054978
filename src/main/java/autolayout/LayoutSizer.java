/*
 * Maps pixel sizes from the design size to the screen size that AutoLayoutConfig holds, and
 * applies layout info built from a view with the given modes.
 */
package autolayout;

import android.view.View;

import config.AutoLayoutConfig;
import layoutinfo.AutoLayoutInfo;

public class LayoutSizer {

    public static void applyLayoutInfo(View view, int widthMode, int heightMode) {
        AutoLayoutInfo info = AutoLayoutInfo.fromView(view, widthMode, heightMode);
        // A null info means nothing is applied to the view.
        if (info != null) {
            info.applyTo(view);
        }
    }

    public static void applyDefaultLayout(View view) {
        // Passes mode 3 for both width and height; AutoLayoutInfo decides what it means.
        applyLayoutInfo(view, 3, 3);
    }


    public static int scaleWidth(int px) {
        int screenWidth = AutoLayoutConfig.getInstance().getScreenWidth();
        int designWidth = AutoLayoutConfig.getInstance().getDesignWidth();
        // Rounds up unless the division is exact. For example, px 10, screen 1080 and design 750
        // give 10800 / 750 = 14 remainder 300, so the result is 15. The design width must not be
        // zero.
        if (px * screenWidth % designWidth == 0) {
            return px * screenWidth / designWidth;
        } else {
            return px * screenWidth / designWidth + 1;
        }
    }

    public static int scaleHeight(int px) {
        int screenHeight = AutoLayoutConfig.getInstance().getScreenHeight();
        int designHeight = AutoLayoutConfig.getInstance().getDesignHeight();
        // Uses the same rounding up as scaleWidth, with the heights.
        if (px * screenHeight % designHeight == 0) {
            return px * screenHeight / designHeight;
        } else {
            return px * screenHeight / designHeight + 1;
        }
    }

}
