package attr;

import android.view.View;
import android.widget.TextView;

/**
 * Sets a view's minimum height to the scaled value, which follows the screen height by default.
 */
public class MinHeightAttr extends AutoAttr {

    public MinHeightAttr(int pxVal, int widthMode, int heightMode) {
        super(pxVal, widthMode, heightMode);
    }

    @Override
    protected int attrVal() {
        return MIN_HEIGHT;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return false;
    }

    @Override
    protected void execute(View view, int val) {
        view.setMinimumHeight(val);
        // A TextView measures against its own minimum rather than the View one, so text views get
        // both set.
        if (view instanceof TextView) {
            ((TextView) view).setMinHeight(val);
        }
    }
}
