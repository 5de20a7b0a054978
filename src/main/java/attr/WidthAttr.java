/*
 * Writes the computed value into the width of the layout params the view already holds; a view
 * that has no layout params yet is left untouched.
 */
package attr;

import android.view.View;
import android.view.ViewGroup;

public class WidthAttr extends AutoAttr {

    public WidthAttr(int pxVal, int widthMode, int heightMode) {
        super(pxVal, widthMode, heightMode);
    }

    @Override
    protected int attrVal() {
        return WIDTH;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return true;
    }

    @Override
    protected void execute(View view, int val) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.width = val;
        }
    }
}
