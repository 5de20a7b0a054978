package com.jess.arms.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jess.arms.mvp.BasePresenter;

import app.di.AppComponent;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import cache.ExtrasCache;
import lifecycle.ActivityHost;
import util.AppUtils;

/**
 * Stand-in for the MVP framework's (com.jess.arms) base activity.
 * <p>
 * onCreate: super.onCreate dispatches onActivityCreated, where the app's ActivityLifecycle has the
 * ActivityLifecycleDelegate call setConfig, that is setupActivityComponent, which injects the
 * presenter. Then the layout from initView is set, ButterKnife binds it, and initData runs.
 * onDestroy unbinds the views and destroys the presenter.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements ActivityHost {

    protected final String TAG = getClass().getSimpleName();

    protected P mPresenter;

    private ExtrasCache<String, Object> extras;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getContentLayoutId(savedInstanceState);
        if (layoutId != 0) {
            setContentView(layoutId);
            unbinder = ButterKnife.bind(this);
        }
        restoreState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        unbinder = null;
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        this.mPresenter = null;
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * An empty body that returns 0, so a screen that does not override it gets no content view and
     * no ButterKnife binding; in the framework's base activity, initView, initData and
     * setupActivityComponent are abstract, so every screen must supply them.
     */
    public int initView(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    public void initData(@Nullable Bundle savedInstanceState) {
    }

    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @NonNull
    @Override
    public synchronized ExtrasCache<String, Object> getExtras() {
        if (extras == null) {
            extras = AppUtils.getAppComponent(this).extrasBuilder().build();
        }
        return extras;
    }

    /**
     * No screen is registered on the event bus for it: the one subscriber, QrCodeScanActivity,
     * registers itself.
     */
    @Override
    public boolean isEventBusEnabled() {
        // The framework's base activity turns the event bus on by default.
        return false;
    }

    @Override
    public int getContentLayoutId(@Nullable Bundle savedInstanceState) {
        return initView(savedInstanceState);
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        initData(savedInstanceState);
    }

    /**
     * The screens host fragments driven by the fragment lifecycle.
     */
    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public void setConfig(@NonNull AppComponent component) {
        setupActivityComponent(component);
    }
}
