/*
 * Sets only the top padding and keeps the other sides by reading them back into setPadding; it is
 * the one padding attribute here whose defaultBaseWidth answers false.
 */
package attr;

import android.view.View;

public class PaddingTopAttr extends AutoAttr {

    public PaddingTopAttr(int pxVal, int widthMode, int heightMode) {
        super(pxVal, widthMode, heightMode);
    }

    @Override
    protected int attrVal() {
        return PADDING_TOP;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return false;
    }

    @Override
    protected void execute(View view, int val) {
        view.setPadding(view.getPaddingLeft(), val, view.getPaddingRight(), view.getPaddingBottom());
    }
}
