/*
 * Stand-in for com.uuzuche.lib_zxing.activity.CodeUtils (QR scanning with the camera): the
 * scanner's result callback, its layout argument and the flashlight switch. The stand-in camera
 * has no flashlight, so the switch is only kept (see isLightOn).
 */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

public class CodeUtils {

    /** Argument key of the layout that CaptureFragment shows. */
    public static final String LAYOUT_ID = "layout_id";

    private static volatile boolean lightOn;

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }

    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    public static void isLightEnable(boolean enable) {
        lightOn = enable;
    }

    /** Test hook of the stand-in (no such member in the library): whether the flashlight was switched on. */
    public static boolean isLightOn() {
        return lightOn;
    }
}
