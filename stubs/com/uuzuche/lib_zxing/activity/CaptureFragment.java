/*
 * Stand-in for com.uuzuche.lib_zxing.activity.CaptureFragment (QR scanning with the device
 * camera, so a plain stand-in). It shows the layout given by CodeUtils.setFragmentArgs (no view
 * in it is required; an empty area when none is given). In place of the camera, the frame it
 * "sees" is the image file named by the Java system property
 *
 *     charging.qr.frame      (e.g. -Dcharging.qr.frame=/tmp/frame.png)
 *
 * read in captureFrame() only. Each time the fragment resumes, one frame is taken on the main
 * thread (posted, so it runs when the main looper next runs after onResume): the file is decoded
 * with BitmapFactory and its barcode read for real with ZXing (com.google.zxing:core). A readable
 * code calls AnalyzeCallback.onAnalyzeSuccess(frame, text); a frame without one (or a file that
 * is no image) calls onAnalyzeFailed(). With the property unset or no such file, nothing is in
 * front of the camera and no callback is made. A test writes the frame file and sets the
 * property, then starts the screen and idles the main looper.
 */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

public class CaptureFragment extends Fragment {

    public static final String FRAME_PROPERTY = "charging.qr.frame";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable capture = this::captureFrame;
    private CodeUtils.AnalyzeCallback analyzeCallback;

    public CaptureFragment() {
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getArguments() != null ? getArguments().getInt(CodeUtils.LAYOUT_ID) : 0;
        if (layoutId == 0) {
            return new FrameLayout(inflater.getContext());
        }
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The library's fragment keeps its camera preview running and decodes frame after frame
        // until one holds a code, calling back only once a result is read. Here a frame without a
        // code ends the attempt with onAnalyzeFailed, and no new frame is taken until the next
        // resume.
        mainHandler.post(capture);
    }

    @Override
    public void onPause() {
        mainHandler.removeCallbacks(capture);
        super.onPause();
    }

    private void captureFrame() {
        String path = System.getProperty(FRAME_PROPERTY);
        if (analyzeCallback == null || path == null || !new File(path).isFile()) {
            return;
        }
        // Read through a plain FileInputStream: BitmapFactory.decodeFile closes its file through
        // Android's IoBridge, which Robolectric can only do with java.io opened to it.
        Bitmap frame;
        try (InputStream in = new FileInputStream(path)) {
            frame = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            frame = null;
        }
        String text = frame == null ? null : decode(frame);
        if (text == null) {
            analyzeCallback.onAnalyzeFailed();
        } else {
            analyzeCallback.onAnalyzeSuccess(frame, text);
        }
    }

    /** The text of the barcode in the frame, or null when it holds none. */
    private static String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
