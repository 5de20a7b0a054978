/*
 * Sets only a view's left padding from the computed value: setPadding always writes all four
 * sides, so execute reads the top, right and bottom back in to keep them.
 */
package attr;

import android.view.View;

public class PaddingLeftAttr extends AutoAttr {

    public PaddingLeftAttr(int pxVal, int widthMode, int heightMode) {
        super(pxVal, widthMode, heightMode);
    }

    @Override
    protected int attrVal() {
        return PADDING_LEFT;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return true;
    }

    @Override
    protected void execute(View view, int val) {
        view.setPadding(val, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }
}
