/*
 * Does per-activity setup and teardown. On create it registers the activity with the event bus if
 * the host asks for that, then hands the host the app component. On destroy it unregisters and
 * drops both references. The activity must implement ActivityHost, because the constructor casts
 * it.
 */
package lifecycle;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eventbus.EventBusManager;
import util.AppUtils;

public class ActivityLifecycleDelegate implements ActivityLifecycle {

    private Activity activity;
    private ActivityHost host;

    public ActivityLifecycleDelegate(@NonNull Activity activity) {
        this.activity = activity;
        // Throws ClassCastException if the activity does not implement ActivityHost.
        this.host = (ActivityHost) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (host.isEventBusEnabled()) {
            EventBusManager.getInstance().register(activity);
        }
        host.setConfig(AppUtils.getAppComponent(activity));
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @Override
    public void onDestroy() {
        // The null check lets onDestroy run a second time without throwing.
        if (host != null) {
            if (host.isEventBusEnabled()) {
                EventBusManager.getInstance().unregister(activity);
            }
        }
        // After this, onCreate on the same delegate would throw, so a delegate serves a single
        // activity lifetime.
        host = null;
        activity = null;
    }


}
