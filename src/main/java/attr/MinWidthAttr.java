package attr;

import android.view.View;
import android.widget.TextView;

/**
 * Sets a view's minimum width to the scaled value, which follows the screen width by default.
 */
public class MinWidthAttr extends AutoAttr {

    public MinWidthAttr(int pxVal, int widthMode, int heightMode) {
        super(pxVal, widthMode, heightMode);
    }

    @Override
    protected int attrVal() {
        return MIN_WIDTH;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return true;
    }

    @Override
    protected void execute(View view, int val) {
        view.setMinimumWidth(val);
        // A TextView measures against its own minimum rather than the View one, so both are set
        // for text views.
        if (view instanceof TextView) {
            ((TextView) view).setMinWidth(val);
        }
    }
}
