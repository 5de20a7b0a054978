package attr;

import android.view.View;

/**
 * Sets equal padding on all four sides, scaled by the screen width by default.
 */
public class PaddingAttr extends AutoAttr {

    public PaddingAttr(int pxVal, int widthMode, int heightMode) {
        super(pxVal, widthMode, heightMode);
    }

    @Override
    protected int attrVal() {
        return PADDING;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return true;
    }

    @Override
    protected void execute(View view, int val) {
        // Every side is replaced, so a side-specific padding applied earlier is lost, while one
        // applied later wins on its own side.
        view.setPadding(val, val, val, val);
    }
}
