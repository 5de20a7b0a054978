package com.jess.arms.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Stand-in for the MVP framework's (com.jess.arms) base presenter. It observes the view's
 * lifecycle, and registers its model there too when the model is an observer; onDestroy
 * unregisters both, destroys the model and drops the references.
 */
public class BasePresenter<M extends IModel, V extends IView> implements LifecycleObserver {

    protected M mModel;
    protected V mRootView;

    /**
     * A null model or view is accepted here, unlike the framework's presenter, whose constructor
     * rejects either with a null check.
     */
    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
        if (rootView instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) rootView).getLifecycle();
            lifecycle.addObserver(this);
            if (model instanceof LifecycleObserver) {
                lifecycle.addObserver((LifecycleObserver) model);
            }
        }
    }

    public void onDestroy() {
        if (mRootView instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) mRootView).getLifecycle();
            lifecycle.removeObserver(this);
            if (mModel instanceof LifecycleObserver) {
                lifecycle.removeObserver((LifecycleObserver) mModel);
            }
        }
        if (mModel != null) {
            mModel.onDestroy();
        }
        this.mModel = null;
        this.mRootView = null;
    }
}
