/*
 * Writes debug messages at error level under the tag AUTO_LAYOUT, but only while the static flag
 * is on.
 */
package autolayout;

import android.util.Log;

public class AutoLayoutLog {

    public static boolean enabled = false;

    public static void log(String msg){
        if(enabled){
            Log.e("AUTO_LAYOUT", msg);
        }
    }

}
