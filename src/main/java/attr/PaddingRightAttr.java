/*
 * Sets only a view's right padding from the computed value, passing the current left, top and
 * bottom back into setPadding, which always writes all four sides.
 */
package attr;

import android.view.View;

public class PaddingRightAttr extends AutoAttr {

    public PaddingRightAttr(int pxVal, int widthMode, int heightMode) {
        super(pxVal, widthMode, heightMode);
    }

    @Override
    protected int attrVal() {
        return PADDING_RIGHT;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return true;
    }

    @Override
    protected void execute(View view, int val) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), val, view.getPaddingBottom());
    }
}
