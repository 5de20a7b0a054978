package e0;

import contract.LoginView;

/**
 * The default bodies of LoginView's showToast and showDialog, for the screens that call them
 * directly: a login screen that shows neither does nothing.
 */
public final class LoginNavigator {

    private LoginNavigator() {
    }

    public static void showToast(LoginView view, String content, String title) {
    }

    public static void showDialog(LoginView view, String message, String title, boolean show) {
    }
}
