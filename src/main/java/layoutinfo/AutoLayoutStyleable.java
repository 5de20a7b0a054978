/*
 * Exposes the AutoLayout styleable array and the indexes of its two flags. The array is what
 * obtainStyledAttributes takes, and the indexes read each flag from the TypedArray it returns.
 */
package layoutinfo;

import com.elsaza.charging.R;

/**
 * The AutoLayout styleable (res/values/attrs_autolayout.xml): the layout_auto_basewidth and
 * layout_auto_baseheight flags that choose which attributes scale by screen width or height.
 */
public class AutoLayoutStyleable {
    public static final int[] AUTO_LAYOUT = R.styleable.AutoLayout;
    public static final int AUTO_LAYOUT_WIDTH_MODE = R.styleable.AutoLayout_layout_auto_basewidth;
    public static final int AUTO_LAYOUT_HEIGHT_MODE = R.styleable.AutoLayout_layout_auto_baseheight;
}
