package attr;

import android.view.View;
import android.view.ViewGroup;

/**
 * Scales a view's right margin, following the screen width by default.
 */
public class MarginRightAttr extends AutoAttr {

    public MarginRightAttr(int pxVal, int widthMode, int heightMode) {
        super(pxVal, widthMode, heightMode);
    }

    @Override
    protected int attrVal() {
        return MARGIN_RIGHT;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return true;
    }

    @Override
    protected void execute(View view, int val) {
        // Only MarginLayoutParams have a right margin; any other params leave the view untouched.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).rightMargin = val;
        }
    }
}
