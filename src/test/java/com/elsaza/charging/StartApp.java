package com.elsaza.charging;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app as Android would, pointed at the stand-in server: the manifest's Application,
 * then the launcher activity, then the screen it opens. Each screen's visible text goes to the
 * output and its picture to target/screens/. Run it with
 * mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void server() {
        // Runs before any test, so the system properties the app reads for its server URLs are set
        // before the Application is created.
        System.out.println("Stand-in server: " + TestSupport.server().getApiUrl());
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Shows at most two screens: the launcher and whatever it opens. The loop ends early when
        // a screen starts nothing, because getNextStartedActivity then returns null.
        for (int n = 1; n <= 2 && intent != null; n++) {
            // The intent's component class is loaded by name, so Robolectric can build that exact
            // activity with the intent that started it.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            show(n, screen);
            // The splash may wait two seconds before it opens the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            intent = shadowOf(screen).getNextStartedActivity();
        }
    }

    private static void show(int n, Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + n + ". " + screen.getClass().getSimpleName());
        printText(root);
        // The picture has the decor view's size after setup laid it out; Bitmap.createBitmap
        // rejects a zero width or height.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/screens", n + "-" + screen.getClass().getSimpleName() + ".png");
        // Creates target/screens on first use so the output stream can open.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getPath());
    }

    /** The text of every text view on screen, in layout order. */
    private static void printText(View view) {
        // A hidden view, or one lying off screen, is skipped together with its whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
