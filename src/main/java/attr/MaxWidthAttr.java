package attr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caps a view's width at the scaled value, which follows the screen width by default.
 */
public class MaxWidthAttr extends AutoAttr {

    public MaxWidthAttr(int pxVal, int widthMode, int heightMode) {
        super(pxVal, widthMode, heightMode);
    }

    @Override
    protected int attrVal() {
        return MAX_WIDTH;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return true;
    }

    @Override
    protected void execute(View view, int val) {
        // Only TextView and ImageView, with subclasses such as Button or EditText, take a maximum
        // width; any other view is left as it is.
        if (view instanceof TextView) {
            ((TextView) view).setMaxWidth(val);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setMaxWidth(val);
        }
    }
}
