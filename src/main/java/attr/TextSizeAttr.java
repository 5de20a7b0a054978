/*
 * Applies the computed value as a TextView's text size in raw pixels; COMPLEX_UNIT_PX keeps the
 * platform from scaling the number again as it would for sp.
 */
package attr;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class TextSizeAttr extends AutoAttr {

    public TextSizeAttr(int pxVal, int widthMode, int heightMode) {
        super(pxVal, widthMode, heightMode);
    }

    @Override
    protected int attrVal() {
        return TEXT_SIZE;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return true;
    }

    @Override
    protected void execute(View view, int val) {
        // Any other kind of view is skipped without error.
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, val);
        }
    }
}
