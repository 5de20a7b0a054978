package attr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caps a view's height at the scaled value, which follows the screen height by default.
 */
public class MaxHeightAttr extends AutoAttr {

    public MaxHeightAttr(int pxVal, int widthMode, int heightMode) {
        super(pxVal, widthMode, heightMode);
    }

    @Override
    protected int attrVal() {
        return MAX_HEIGHT;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return false;
    }

    @Override
    protected void execute(View view, int val) {
        // Only TextView and ImageView, with subclasses such as Button or EditText, take a maximum
        // height; any other view is left as it is.
        if (view instanceof TextView) {
            ((TextView) view).setMaxHeight(val);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setMaxHeight(val);
        }
    }
}
