package com.jess.arms.mvp;

import androidx.lifecycle.LifecycleObserver;

import manager.ApiService;

/**
 * Stand-in for the MVP framework's (com.jess.arms) base model: it holds the repository manager.
 * A model is a lifecycle observer, so its presenter registers it on the view's lifecycle.
 */
public class BaseModel implements IModel, LifecycleObserver {

    protected ApiService repository;

    public BaseModel(ApiService repository) {
        this.repository = repository;
    }

    @Override
    public void onDestroy() {
        repository = null;
    }
}
