/*
 * A contract for a module that, given the app context, adds its own listeners to the lists it is
 * handed for app, activity and fragment lifecycles. It also sets options on the app module's
 * builder. Each call fills the caller's list or builder rather than returning anything.
 */
package config;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import lifecycle.AppLifecycleListener;
import modules.AppModule;

/**
 * A module of app-wide settings: its lifecycle hooks and the options of the app component.
 */
public interface ConfigModule {

    void injectAppLifecycle(Context context, List<AppLifecycleListener> lifecycles);

    void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);

    void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles);

    void applyOptions(Context context, AppModule.Builder builder);
}
