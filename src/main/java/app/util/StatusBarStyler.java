/*
 * Adjusts the status bar of an activity's window: one method makes its background transparent, the
 * other switches its icons to the dark variant.
 */
package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarStyler {
    /**
     * Clears the status bar colour, so the window background shows through it. The content is not
     * laid out under the bar.
     */
    public static void makeStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only while the translucent-status flag is cleared and the
        // window draws system bar backgrounds, so both flags are set first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Dark status bar icons for light screens. Before API 23 the icons stay as they are.
     */
    public static void setStatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // The light flag is ORed into the current visibility, so any other system UI flags
            // already set stay in place.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
