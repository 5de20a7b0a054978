/*
 * Handles app start and end. When BaseInjectTarget calls onAppCreate, the app component already
 * exists; the method plants the debug log tree and stores the disabled leak watcher in the
 * component's extras. onAppDestroy uproots every planted tree.
 */
package handlers;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.squareup.leakcanary.RefWatcher;

import cache.CacheKeys;

import lifecycle.AppLifecycleListener;

import logging.Logger;

import util.AppUtils;

/**
 * App start-up work: plants the log tree and puts the leak watcher into the extras, where
 * FragmentLifecycleCallbacksImpl reads it.
 */
public class AppLifecycleListenerImpl implements AppLifecycleListener {

    /**
     * Needs nothing before onAppCreate, so it does nothing.
     */
    @Override
    public void attachContext(@NonNull Context context) {
    }

    @Override
    public void onAppCreate(@NonNull Application application) {
        Logger.plant(new Logger.DebugTree());
        // No leak analysis runs in this build, so the watcher is the one that watches nothing.
        AppUtils.getAppComponent(application).extras().put(CacheKeys.keyFor(RefWatcher.class.getName()), RefWatcher.DISABLED);
    }

    @Override
    public void onAppDestroy(@NonNull Application application) {
        Logger.uprootAll();
    }
}
