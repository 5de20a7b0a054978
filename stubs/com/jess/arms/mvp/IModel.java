package com.jess.arms.mvp;

/**
 * Stand-in for the MVP framework's (com.jess.arms) model interface.
 */
public interface IModel {

    void onDestroy();
}
