/*
 * Scales a view's layout height, by the screen height unless widthMode holds HEIGHT.
 */
package attr;

import android.view.View;
import android.view.ViewGroup;

public class HeightAttr extends AutoAttr {

    public HeightAttr(int pxVal, int widthMode, int heightMode) {
        super(pxVal, widthMode, heightMode);
    }

    @Override
    protected int attrVal() {
        return HEIGHT;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return false;
    }

    @Override
    protected void execute(View view, int val) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view without layout params, e.g. one not yet added to a parent, is left unchanged.
        if (lp != null) {
            lp.height = val;
        }
    }
}
