/*
 * Builds dialogs on DialogWindow from layouts, fills in their texts and connects their buttons to
 * a DialogListener through wireButtons. The bind-card and confirm dialogs share that wiring, so
 * both layouts must contain the confirm and cancel views. The loading dialog has no buttons and no
 * listener.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elsaza.charging.R;

import popup.DialogWindow;

/**
 * Builds the app's dialogs. None is shown here: the caller calls show() and dismiss().
 */
public class DialogHelper {

    /**
     * A spinner with an optional message below it; it cannot be cancelled by the user.
     */
    public static Dialog createLoadingDialog(Activity activity, String message) {
        DialogWindow dialog = new DialogWindow(activity, R.layout.dialog_loading);
        TextView messageTv = dialog.findViewById(R.id.dialog_loading_tv);
        messageTv.setText(message);
        // An empty or null message hides the text so the spinner stands alone. The overload
        // without a message gets this hidden text.
        messageTv.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        // The back key and outside taps then cannot close the loading dialog, so the caller must
        // dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }

    public static Dialog createLoadingDialog(Activity activity) {
        return createLoadingDialog(activity, "");
    }

    /**
     * Asks the user to add a card first. A null message keeps the layout's text.
     */
    public static DialogWindow createBindCardDialog(Activity activity, String message, DialogListener listener) {
        DialogWindow dialog = new DialogWindow(activity, R.layout.dialog_bind_card);
        if (message != null) {
            ((TextView) dialog.findViewById(R.id.dialog_message_tv)).setText(message);
        }
        wireButtons(dialog, listener);
        return dialog;
    }

    public static DialogWindow createConfirmDialog(Activity activity, String title, String confirmText, String cancelText, DialogListener listener) {
        DialogWindow dialog = new DialogWindow(activity, R.layout.dialog_confirm);
        ((TextView) dialog.findViewById(R.id.dialog_title_tv)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialog_confirm_tv)).setText(confirmText);
        ((TextView) dialog.findViewById(R.id.dialog_cancel_tv)).setText(cancelText);
        wireButtons(dialog, listener);
        return dialog;
    }

    /**
     * Either button closes the dialog before the listener hears of it; back counts as cancel.
     */
    private static void wireButtons(final DialogWindow dialog, final DialogListener listener) {
        // Uses dismiss rather than cancel, so the cancel listener set below does not run and the
        // listener hears only onConfirm.
        dialog.findViewById(R.id.dialog_confirm_tv).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onConfirm("");
        });
        // Uses cancel, not dismiss, so the cancel listener below runs. A tap on cancel and the
        // back key therefore both reach onCancel by the same path.
        dialog.findViewById(R.id.dialog_cancel_tv).setOnClickListener(v -> dialog.cancel());
        // Replaces any cancel listener the dialog had before. Together with the two buttons, this
        // gives exactly one listener call per answer.
        dialog.setOnCancelListener(d -> listener.onCancel());
    }
}
