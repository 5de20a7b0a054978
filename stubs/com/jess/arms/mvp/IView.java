package com.jess.arms.mvp;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.NonNull;

/**
 * Stand-in for the MVP framework's (com.jess.arms) view interface. A screen implements the calls
 * it shows in a way of its own; the others keep these defaults.
 */
public interface IView {

    Activity getActivity();

    /**
     * A screen shows no loading state unless it draws its own.
     */
    default void showLoading() {
    }

    /**
     * Nothing is shown by default, so nothing is hidden.
     */
    default void hideLoading() {
    }

    /**
     * For a screen that shows messages in no way of its own.
     */
    default void showMessage(@NonNull String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Closes the view's screen.
     */
    default void killMyself() {
        getActivity().finish();
    }
}
