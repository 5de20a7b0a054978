/*
 * A plain Dialog with no title and a transparent window background, so only the given layout is
 * drawn.
 */
package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.annotation.LayoutRes;

/**
 * A dialog without a title bar that shows one layout on a transparent window; the layout's root
 * draws the panel.
 */
public class DialogWindow extends android.app.Dialog {

    public DialogWindow(Context context, @LayoutRes int layoutId) {
        super(context);
        // The feature has to be requested before setContentView; Android throws if content is
        // already added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
