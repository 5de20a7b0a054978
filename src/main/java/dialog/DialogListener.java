/*
 * DialogHelper calls exactly one of the two per answer, because confirm dismisses without
 * cancelling.
 */
package dialog;

/**
 * Answer of a dialog made by DialogHelper. Dialogs without a text field confirm with "".
 */
public interface DialogListener {

    void onConfirm(String inputText);

    void onCancel();
}
