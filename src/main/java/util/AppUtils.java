/*
 * Static helpers that reach the app-wide AppComponent and AppManager, plus thin wrappers over
 * Android resources, toasts, drawables and RecyclerView setup. Several methods take no Context and
 * depend on AppManager holding the Application.
 */
package util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.di.AppComponent;

import com.elsaza.charging.app.ChargingApplication;

import manager.AppManager;

/**
 * App-wide helpers: the app component, units, strings, toasts, icons and navigation.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * The component that the Application built at start-up.
     */
    public static AppComponent getAppComponent(Context context) {
        // This throws ClassCastException when the application is not a ChargingApplication.
        return ((ChargingApplication) context.getApplicationContext()).getAppComponent();
    }

    public static float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dip2px(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 3 dp at density 1.5
        // gives 4.5, then 5.0, then 5.
        return (int) (dpToPx(context, dp) + 0.5f);
    }

    public static String getString(Context context, int id) {
        return context.getResources().getString(id);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the message as a toast from the Application, for callers that hold no context.
     */
    public static void showText(String message) {
        showToast(AppManager.getAppManager().getApplication(), message);
    }

    public static Drawable loadIcon(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static void configureRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        // This tells RecyclerView that adapter changes do not alter its own size, so it can skip a
        // full relayout on item changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Opens the activity from the current one; with none open, as a new task.
     */
    public static void startActivity(Class<?> activityClass) {
        AppManager.getAppManager().startActivity(activityClass);
    }
}
