/*
 * Infers soft keyboard visibility from height changes of the activity's content view. A global
 * layout listener takes the first nonzero height as the baseline. Each later change is reported as
 * visible with the shrink amount, or as hidden when the height returns to the baseline. A null
 * activity or a missing content view leaves nothing registered.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private OnKeyboardVisibilityListener listener;

    private View contentView;

    /**
     * First nonzero height seen, treated as the height with no keyboard shown.
     */
    private int originalHeight;

    private int previousHeight;

    public KeyboardListener(Activity activity) {
        if (activity == null) {
            return;
        }
        contentView = findContentView(activity);
        if (contentView != null) {
            registerListener();
        }
    }

    private void registerListener() {
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private View findContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    public void setListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        int currentHeight = contentView.getHeight();
        // A zero height means the view has not been laid out yet, so it counts neither as a
        // baseline nor as a change.
        if (currentHeight == 0) {
            return;
        }
        boolean hasChange = false;
        // A previousHeight of 0 marks the first measurement, which only sets the baseline and
        // reports nothing.
        if (previousHeight == 0) {
            previousHeight = currentHeight;
            originalHeight = currentHeight;
        } else {
            if (previousHeight != currentHeight) {
                previousHeight = currentHeight;
                hasChange = true;
            } else {
                hasChange = false;
            }
        }
        if (hasChange) {
            boolean isShow = false;
            int keyboardHeight = 0;
            // Example: a baseline of 1800 shrinking to 1100 reports visible with 700; returning to
            // 1800 reports hidden with 0.
            if (originalHeight == currentHeight) {
                isShow = false;
            } else {
                isShow = true;
                keyboardHeight = originalHeight - currentHeight;
            }
            // Changes seen before setListener still update previousHeight, but they are never
            // reported.
            if (listener != null) {
                listener.onVisibilityChanged(isShow, keyboardHeight);
            }
        }
    }

    public interface OnKeyboardVisibilityListener {

        /**
         * @param visible        true when the content view differs from its first measured height
         * @param keyboardHeight how much the content view has shrunk, 0 when not visible
         */
        void onVisibilityChanged(boolean visible, int keyboardHeight);
    }
}
