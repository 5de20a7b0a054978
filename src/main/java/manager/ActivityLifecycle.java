/*
 * Connects the platform activity callbacks to the app's own layers. On create it records the
 * activity in AppManager, gives an ActivityHost its delegate, and on a FragmentActivity registers
 * the shared fragment callback plus every collected fragment hook. Later events look the delegate
 * up again and forward to it, and destroy removes the activity and clears the host's extras.
 */
package manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jess.arms.integration.FragmentLifecycle;

import java.util.List;

import cache.CacheKeys;
import cache.ExtrasCache;

import config.ConfigModule;

import lifecycle.ActivityHost;
import lifecycle.ActivityLifecycleDelegate;

/**
 * Keeps the activity stack, gives each ActivityHost its ActivityLifecycleDelegate (kept in the
 * host's extras) and forwards the lifecycle to it, and registers the fragment hooks on each
 * FragmentActivity.
 */
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    /**
     * One key serves every host, since each host keeps its own extras; fetchDelegate and
     * onActivityCreated both use it.
     */
    private static final String DELEGATE_KEY = CacheKeys.keyFor(ActivityLifecycleDelegate.class.getName());

    private final AppManager appManager;
    private final Application application;
    private final ExtrasCache<String, Object> extras;
    private final FragmentLifecycle fragmentLifecycle;
    /**
     * Filled by the modules once, then shared: every later FragmentActivity registers this same
     * list of callbacks.
     */
    private final List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles;

    public ActivityLifecycle(AppManager appManager, Application application, ExtrasCache<String, Object> extras,
                             FragmentLifecycle fragmentLifecycle, List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles) {
        this.appManager = appManager;
        this.application = application;
        this.extras = extras;
        this.fragmentLifecycle = fragmentLifecycle;
        this.fragmentLifecycles = fragmentLifecycles;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        appManager.addActivity(activity);
        if (activity instanceof ActivityHost) {
            // A delegate already stored is reused rather than replaced, so one delegate sees the
            // whole lifecycle of that host.
            ActivityLifecycleDelegate delegate = fetchDelegate(activity);
            if (delegate == null) {
                delegate = new ActivityLifecycleDelegate(activity);
                ((ActivityHost) activity).getExtras().put(DELEGATE_KEY, delegate);
            }
            delegate.onCreate(savedInstanceState);
        }
        registerFragmentCallbacks(activity);
    }

    /**
     * The config modules' fragment hooks are collected once, on the first activity, then the
     * modules leave the extras.
     */
    @SuppressWarnings("unchecked")
    private void registerFragmentCallbacks(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        // The true flag also registers for nested child fragments, not only this manager's own.
        fragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycle, true);

        String modulesKey = CacheKeys.keyFor(ConfigModule.class.getName());
        List<ConfigModule> modules = (List<ConfigModule>) extras.get(modulesKey);
        // This is null once the first FragmentActivity has consumed the modules; removing the
        // entry keeps their hooks from being added to the list twice.
        if (modules != null) {
            for (ConfigModule module : modules) {
                module.injectFragmentLifecycle(application, fragmentLifecycles);
            }
            extras.remove(modulesKey);
        }
        // This runs for every FragmentActivity, so each one gets the whole list collected so far.
        for (FragmentManager.FragmentLifecycleCallbacks callbacks : fragmentLifecycles) {
            fragmentManager.registerFragmentLifecycleCallbacks(callbacks, true);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // An activity that is not a host, or a host with no delegate stored, yields null and is
        // skipped.
        ActivityLifecycleDelegate delegate = fetchDelegate(activity);
        if (delegate != null) {
            delegate.onStart();
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        ActivityLifecycleDelegate delegate = fetchDelegate(activity);
        if (delegate != null) {
            delegate.onResume();
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        ActivityLifecycleDelegate delegate = fetchDelegate(activity);
        if (delegate != null) {
            delegate.onPause();
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        ActivityLifecycleDelegate delegate = fetchDelegate(activity);
        if (delegate != null) {
            delegate.onStop();
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        ActivityLifecycleDelegate delegate = fetchDelegate(activity);
        if (delegate != null) {
            delegate.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Removed from the stack first, so getCurrentActivity no longer returns it while the
        // delegate tears down.
        appManager.removeActivity(activity);
        ActivityLifecycleDelegate delegate = fetchDelegate(activity);
        if (delegate != null) {
            delegate.onDestroy();
            ((ActivityHost) activity).getExtras().clear();
        }
    }

    private ActivityLifecycleDelegate fetchDelegate(Activity activity) {
        if (activity instanceof ActivityHost) {
            return (ActivityLifecycleDelegate) ((ActivityHost) activity).getExtras().get(DELEGATE_KEY);
        }
        return null;
    }
}
