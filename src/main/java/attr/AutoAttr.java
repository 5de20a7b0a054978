/*
 * Base of the per-attribute scalers in this package. Each subclass gives its bit, its default axis
 * and how to write a pixel value into a view. apply picks the axis from the two mode masks, scales
 * the stored design value through LayoutSizer and passes the result to execute, so subclasses see
 * only the scaled value.
 */
package attr;

import android.view.View;

import autolayout.LayoutSizer;

/**
 * One design-px value read from a layout, applied to a view scaled to the screen. widthMode and
 * heightMode are sets of the attribute bits below (the layout_auto_basewidth and
 * layout_auto_baseheight flags): an attribute in widthMode scales with the screen width, else one
 * in heightMode with the screen height, else by its own default (horizontal values, text size and
 * all-sides padding and margin by width; vertical values by height).
 */
public abstract class AutoAttr {
    /**
     * Every constant is a distinct power of two, so one mask can hold many attributes: PADDING |
     * MARGIN is 2 | 256 = 258.
     */
    public static final int TEXT_SIZE = 1;
    public static final int PADDING = 1 << 1;
    public static final int PADDING_LEFT = 1 << 2;
    public static final int PADDING_TOP = 1 << 3;
    public static final int PADDING_RIGHT = 1 << 4;
    public static final int PADDING_BOTTOM = 1 << 5;
    public static final int WIDTH = 1 << 6;
    public static final int HEIGHT = 1 << 7;
    public static final int MARGIN = 1 << 8;
    public static final int MARGIN_LEFT = 1 << 9;
    public static final int MARGIN_TOP = 1 << 10;
    public static final int MARGIN_RIGHT = 1 << 11;
    public static final int MARGIN_BOTTOM = 1 << 12;
    public static final int MAX_WIDTH = 1 << 13;
    public static final int MAX_HEIGHT = 1 << 14;
    public static final int MIN_WIDTH = 1 << 15;
    public static final int MIN_HEIGHT = 1 << 16;

    protected final int pxVal;
    protected final int widthMode;
    protected final int heightMode;

    public AutoAttr(int pxVal, int widthMode, int heightMode) {
        this.pxVal = pxVal;
        this.widthMode = widthMode;
        this.heightMode = heightMode;
    }

    public void apply(View view) {
        boolean byWidth;
        // widthMode is checked first, so an attribute listed in both masks scales by width. For
        // example, a HeightAttr with widthMode 128 (HEIGHT) scales its height by the screen width.
        if ((widthMode & attrVal()) != 0) {
            byWidth = true;
        } else if ((heightMode & attrVal()) != 0) {
            byWidth = false;
        } else {
            byWidth = defaultBaseWidth();
        }
        execute(view, byWidth ? LayoutSizer.scaleWidth(pxVal) : LayoutSizer.scaleHeight(pxVal));
    }

    /**
     * This attribute's bit.
     */
    protected abstract int attrVal();

    /**
     * Consulted only when neither mask contains attrVal.
     */
    protected abstract boolean defaultBaseWidth();

    /**
     * val is the already scaled pixel size, written straight into the view or its layout params.
     */
    protected abstract void execute(View view, int val);

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{pxVal=" + pxVal + ", widthMode=" + widthMode
            + ", heightMode=" + heightMode + "}";
    }
}
