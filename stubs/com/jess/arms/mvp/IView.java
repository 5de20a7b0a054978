package com.jess.arms.mvp;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * Stand-in for the MVP framework's (com.jess.arms) view interface.
 * <p>
 * The screens implement each call under its long name (showLoading, hideLoading, showMessage,
 * killMyself) or its short one (w, q, v, p). Each default hands the call on to the other name when
 * the view's class implements that one, so either name reaches the screen's own code; when the
 * class implements neither, the default body in {@link c_2} runs.
 */
public interface IView {

    Activity getActivity();

    default void showLoading() {
        if (c_2.implemented(this, "w")) {
            w();
        } else {
            c_2.c(this);
        }
    }

    default void w() {
        if (c_2.implemented(this, "showLoading")) {
            showLoading();
        } else {
            c_2.c(this);
        }
    }

    default void hideLoading() {
        if (c_2.implemented(this, "q")) {
            q();
        } else {
            c_2.a(this);
        }
    }

    default void q() {
        if (c_2.implemented(this, "hideLoading")) {
            hideLoading();
        } else {
            c_2.a(this);
        }
    }

    default void showMessage(@NonNull String message) {
        if (c_2.implemented(this, "v", String.class)) {
            v(message);
        } else {
            c_2.toast(this, message);
        }
    }

    default void v(@NonNull String message) {
        if (c_2.implemented(this, "showMessage", String.class)) {
            showMessage(message);
        } else {
            c_2.toast(this, message);
        }
    }

    default void killMyself() {
        if (c_2.implemented(this, "p")) {
            p();
        } else {
            c_2.b(this);
        }
    }

    default void p() {
        if (c_2.implemented(this, "killMyself")) {
            killMyself();
        } else {
            c_2.b(this);
        }
    }
}
