/*
 * Every call has an empty default, so each login screen overrides only the answers it shows.
 * Result codes come as strings together with a message, and the boolean of each dialog call is
 * passed through as given.
 */
package contract;

import com.jess.arms.mvp.IView;

/**
 * View side of the login screens. The presenter answers the code request with onSendCodeResult
 * and the login with onVerifyResult (its third argument is login's bindCard flag). A screen that
 * does not implement a call ignores it.
 */
public interface LoginView extends IView {

    default void onSendCodeResult(String resultCode, String msg) {
    }

    default void onVerifyResult(String resultCode, String msg, boolean bindCard) {
    }

    default void showToast(String content, String title) {
    }

    default void showDialog(String message, String title, boolean show) {
    }

    default void showConfirmDialog(String message, String title, boolean confirm) {
    }
}
