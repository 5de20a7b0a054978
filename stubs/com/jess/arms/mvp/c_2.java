package com.jess.arms.mvp;

import android.widget.Toast;

/**
 * Stand-in for the companion of the MVP framework's view interface: the default bodies of
 * {@link IView}'s calls, which the screens also call directly as {@code c_2.a/b/c(this)}.
 */
public final class c_2 {

    private c_2() {
    }

    /**
     * hideLoading: nothing is shown by default, so nothing is hidden.
     */
    public static void a(IView view) {
    }

    /**
     * killMyself: closes the view's screen.
     */
    public static void b(IView view) {
        view.getActivity().finish();
    }

    /**
     * showLoading: a screen shows no loading state unless it draws its own.
     */
    public static void c(IView view) {
    }

    /**
     * showMessage, for a screen that shows messages in no way of its own.
     */
    static void toast(IView view, String message) {
        Toast.makeText(view.getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Whether the view's class itself (not an interface default) implements the named method.
     */
    static boolean implemented(IView view, String name, Class<?>... parameterTypes) {
        try {
            return !view.getClass().getMethod(name, parameterTypes).getDeclaringClass().isInterface();
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
