/*
 * A fragment that hands view creation, component setup and data loading to its subclass through
 * initView, setupFragmentComponent and initData; its extras cache is built from the app component
 * on the first getExtras call and then reused.
 */
package com.jess.arms.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.di.AppComponent;
import cache.ExtrasCache;
import lifecycle.FragmentHost;
import util.AppUtils;

/**
 * Stand-in for the MVP framework's (com.jess.arms) base fragment. The view comes from initView;
 * the FragmentLifecycleDelegate, driven by integration.FragmentLifecycle, binds it, calls
 * setConfig, that is setupFragmentComponent, on create and restoreState, that is initData, once
 * the activity is created.
 */
public abstract class BaseFragment extends Fragment implements FragmentHost {

    private ExtrasCache<String, Object> extras;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    public abstract View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);

    public abstract void setupFragmentComponent(@NonNull AppComponent appComponent);

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public synchronized ExtrasCache<String, Object> getExtras() {
        if (extras == null) {
            extras = AppUtils.getAppComponent(getActivity()).extrasBuilder().build();
        }
        return extras;
    }

    @Override
    public void setConfig(@NonNull AppComponent component) {
        setupFragmentComponent(component);
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        initData(savedInstanceState);
    }
}
