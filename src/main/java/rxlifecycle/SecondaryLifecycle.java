/*
 * Application-wide activity callbacks that attach the one shared FragmentLifecycleForRxLifecycle
 * to each FragmentActivity as it is created. The other callbacks do nothing. Activities created
 * before this object is registered with the Application are not covered, and plain Activities get
 * no fragment callbacks.
 */
package rxlifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.jess.arms.integration.lifecycle.FragmentLifecycleForRxLifecycle;

/**
 * Registers the Rx lifecycle's fragment callbacks on each FragmentActivity.
 */
public class SecondaryLifecycle implements Application.ActivityLifecycleCallbacks {
    private final FragmentLifecycleForRxLifecycle fragmentLifecycle;

    public SecondaryLifecycle(FragmentLifecycleForRxLifecycle fragmentLifecycle) {
        this.fragmentLifecycle = fragmentLifecycle;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Passing true also registers for nested child fragments. The callbacks are never
        // unregistered; they stay with the activity's fragment manager.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentLifecycle, true);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
