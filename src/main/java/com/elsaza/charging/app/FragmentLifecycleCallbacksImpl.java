/*
 * Logs each fragment lifecycle event, for the fragments it is registered for, as the fragment's
 * toString() followed by the callback name, through the shared Logger at info level. Two callbacks
 * do more than log. Creation marks the fragment as retained across configuration changes.
 * Destruction hands the fragment to a RefWatcher, fetched from the application component's extras,
 * so it can be checked for leaks after it is gone.
 */
package com.elsaza.charging.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import logging.Logger;

import com.squareup.leakcanary.RefWatcher;

import cache.CacheKeys;

import util.AppUtils;

public class FragmentLifecycleCallbacksImpl extends FragmentManager.FragmentLifecycleCallbacks {
    @Override
    public void onFragmentActivityCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        Logger.info(f.toString() + " - onFragmentActivityCreated");
    }

    @Override
    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        Logger.info(f.toString() + " - onFragmentAttached");
    }

    @Override
    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        Logger.info(f.toString() + " - onFragmentCreated");
        // Applies to every fragment this callback sees, not just chosen ones, so removing it
        // changes how all of them keep state when their activity is recreated.
        f.setRetainInstance(true);
    }

    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Logger.info(f.toString() + " - onFragmentDestroyed");
        // The watcher is looked up by the key CacheKeys derives from RefWatcher's class name. The
        // lookup goes through the fragment's activity, which is still available here because
        // onFragmentDestroyed runs before onFragmentDetached.
        RefWatcher refWatcher = (RefWatcher) AppUtils.getAppComponent(f.getActivity()).extras().get(CacheKeys.keyFor(RefWatcher.class.getName()));
        refWatcher.watch(f);
    }

    @Override
    public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Logger.info(f.toString() + " - onFragmentDetached");
    }

    @Override
    public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Logger.info(f.toString() + " - onFragmentPaused");
    }

    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Logger.info(f.toString() + " - onFragmentResumed");
    }

    @Override
    public void onFragmentSaveInstanceState(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Bundle outState) {
        Logger.info(f.toString() + " - onFragmentSaveInstanceState");
    }

    @Override
    public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Logger.info(f.toString() + " - onFragmentStarted");
    }

    @Override
    public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Logger.info(f.toString() + " - onFragmentStopped");
    }

    @Override
    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
        Logger.info(f.toString() + " - onFragmentViewCreated");
    }

    @Override
    public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Logger.info(f.toString() + " - onFragmentViewDestroyed");
    }
}
