package attr;

import android.view.View;

/**
 * Scales a view's bottom padding, following the screen height by default.
 */
public class PaddingBottomAttr extends AutoAttr {

    public PaddingBottomAttr(int pxVal, int widthMode, int heightMode) {
        super(pxVal, widthMode, heightMode);
    }

    @Override
    protected int attrVal() {
        return PADDING_BOTTOM;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return false;
    }

    @Override
    protected void execute(View view, int val) {
        // The other three sides are read back and passed in again, so only the bottom changes.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), val);
    }
}
