/*
 * Sets all four margins to one scaled value, which follows the screen width by default.
 */
package attr;

import android.view.View;
import android.view.ViewGroup;

public class MarginAttr extends AutoAttr {

    public MarginAttr(int pxVal, int widthMode, int heightMode) {
        super(pxVal, widthMode, heightMode);
    }

    @Override
    protected int attrVal() {
        return MARGIN;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return true;
    }

    @Override
    protected void execute(View view, int val) {
        // Only margin-capable layout params hold margins; views in other parents keep theirs.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // All four sides share the one value, so the vertical margins also follow the width
            // axis by default.
            lp.leftMargin = lp.topMargin = lp.rightMargin = lp.bottomMargin = val;
        }
    }
}
