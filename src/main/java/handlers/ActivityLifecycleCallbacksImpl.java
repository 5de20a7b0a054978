/*
 * Logs every activity lifecycle step and, on each start, fills in the shared toolbar. Either view
 * lookup returns null for a layout without that view, and that setup step is then skipped. Each
 * setting is also skipped when the activity has already made its own, so the activity's code
 * always wins.
 */
package handlers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsaza.charging.R;

import logging.Logger;

/**
 * Logs each activity lifecycle step, and sets up the shared toolbar once the layout is in place:
 * the title goes into toolbar_title where it holds none, and toolbar_back goes back where the
 * activity gave it no click handler of its own.
 */
public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        Logger.info(activity + " - onActivityCreated");
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        Logger.info(activity + " - onActivityStarted");
        // The toolbar is set up here rather than in onActivityCreated, which is dispatched from
        // Activity.onCreate, usually before the activity has set its layout.
        TextView title = activity.findViewById(R.id.toolbar_title);
        // This runs on every start, so the empty check keeps text the activity set itself: a title
        // the activity filled in stays, and only a blank one takes activity.getTitle().
        if (title != null && TextUtils.isEmpty(title.getText())) {
            title.setText(activity.getTitle());
        }
        View back = activity.findViewById(R.id.toolbar_back);
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(v -> activity.onBackPressed());
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        Logger.info(activity + " - onActivityResumed");
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Logger.info(activity + " - onActivityPaused");
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        Logger.info(activity + " - onActivityStopped");
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        Logger.info(activity + " - onActivitySaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        Logger.info(activity + " - onActivityDestroyed");
    }
}
