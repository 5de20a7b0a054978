/*
 * Reads sizes given in px from a view's XML attributes and later applies them, scaled, to the
 * children of one container. parseLayoutInfo reads two mode values from
 * AutoLayoutStyleable.AUTO_LAYOUT, then reads the framework attributes listed in autoLayoutAttrs,
 * keeping only those written in px. Each kept value becomes an attr object carrying both modes,
 * collected in an AutoLayoutInfo. Constructing the first helper initialises the shared static
 * config from the container's context. applyLayout then walks the container's children and applies
 * the AutoLayoutInfo stored in each child's layout params.
 */
package autolayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import attr.HeightAttr;
import attr.MarginAttr;
import attr.MarginBottomAttr;
import attr.MarginLeftAttr;
import attr.MarginRightAttr;
import attr.MarginTopAttr;
import attr.MaxHeightAttr;
import attr.MaxWidthAttr;
import attr.MinHeightAttr;
import attr.MinWidthAttr;
import attr.PaddingAttr;
import attr.PaddingBottomAttr;
import attr.PaddingLeftAttr;
import attr.PaddingRightAttr;
import attr.PaddingTopAttr;
import attr.TextSizeAttr;
import attr.WidthAttr;
import config.AutoLayoutConfig;
import layoutinfo.AutoLayoutInfo;
import layoutinfo.AutoLayoutStyleable;

public class AutoLayoutHelper {

    /**
     * Layout params that carry parsed AutoLayoutInfo implement this; applyLayout skips any child
     * whose params do not.
     */
    public interface AutoLayoutParams {

        AutoLayoutInfo getLayoutInfo();

    }

    private final ViewGroup container;

    /**
     * Static, so it is shared by every helper; it is set by the first constructor that finds it
     * null, and later constructors skip initialisation.
     */
    private static AutoLayoutConfig sConfig;

    public AutoLayoutHelper(ViewGroup container) {
        this.container = container;
        if (sConfig == null) {
            initConfig(container);
        }
    }


    /**
     * Each entry's position is the case number in parseLayoutInfo's switch, so reordering or
     * inserting an entry must be matched there. For example, layout_width at position 6 becomes a
     * WidthAttr.
     */
    private static final int[] autoLayoutAttrs = {
            android.R.attr.textSize,
            android.R.attr.padding,
            android.R.attr.paddingLeft,
            android.R.attr.paddingTop,
            android.R.attr.paddingRight,
            android.R.attr.paddingBottom,
            android.R.attr.layout_width,
            android.R.attr.layout_height,
            android.R.attr.layout_margin,
            android.R.attr.layout_marginLeft,
            android.R.attr.layout_marginTop,
            android.R.attr.layout_marginRight,
            android.R.attr.layout_marginBottom,
            android.R.attr.maxWidth,
            android.R.attr.maxHeight,
            android.R.attr.minWidth,
            android.R.attr.minHeight,
    };

    public static AutoLayoutInfo parseLayoutInfo(Context context, AttributeSet attrs) {

        AutoLayoutInfo param = new AutoLayoutInfo();
        // The two modes are read first and the array is recycled before the variable is reused for
        // the second lookup.
        TypedArray array = context.obtainStyledAttributes(attrs, AutoLayoutStyleable.AUTO_LAYOUT);
        // Both modes default to 0 when the XML does not set them.
        int widthMode = array.getInt(AutoLayoutStyleable.AUTO_LAYOUT_WIDTH_MODE, 0);
        int heightMode = array.getInt(AutoLayoutStyleable.AUTO_LAYOUT_HEIGHT_MODE, 0);
        array.recycle();
        array = context.obtainStyledAttributes(attrs, autoLayoutAttrs);
        // Counts only the attributes actually set, and getIndex returns each one's position in
        // autoLayoutAttrs. For example, if a view sets only layout_width and layout_marginTop,
        // count is 2 and the indices are 6 and 10.
        int count = array.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attrIndex = array.getIndex(i);
            // Only px values are scaled. A dp or sp value, or match_parent and wrap_content (which
            // are not dimension values), is skipped and left to the framework.
            if (!PixelDimensionChecker.isPixelDimension(array.peekValue(attrIndex)))
                continue;
            int pxVal;
            try {
                // A value that cannot be read as a dimension throws, and that attribute is skipped
                // rather than failing the whole parse.
                pxVal = array.getDimensionPixelOffset(attrIndex, 0);
            } catch (Exception e) {
                continue;
            }
            // attrIndex is the position in autoLayoutAttrs
            switch (attrIndex) {
                case 0:
                    param.addAttr(new TextSizeAttr(pxVal, widthMode, heightMode));
                    break;
                case 1:
                    param.addAttr(new PaddingAttr(pxVal, widthMode, heightMode));
                    break;
                case 2:
                    param.addAttr(new PaddingLeftAttr(pxVal, widthMode, heightMode));
                    break;
                case 3:
                    param.addAttr(new PaddingTopAttr(pxVal, widthMode, heightMode));
                    break;
                case 4:
                    param.addAttr(new PaddingRightAttr(pxVal, widthMode, heightMode));
                    break;
                case 5:
                    param.addAttr(new PaddingBottomAttr(pxVal, widthMode, heightMode));
                    break;
                case 6:
                    param.addAttr(new WidthAttr(pxVal, widthMode, heightMode));
                    break;
                case 7:
                    param.addAttr(new HeightAttr(pxVal, widthMode, heightMode));
                    break;
                case 8:
                    param.addAttr(new MarginAttr(pxVal, widthMode, heightMode));
                    break;
                case 9:
                    param.addAttr(new MarginLeftAttr(pxVal, widthMode, heightMode));
                    break;
                case 10:
                    param.addAttr(new MarginTopAttr(pxVal, widthMode, heightMode));
                    break;
                case 11:
                    param.addAttr(new MarginRightAttr(pxVal, widthMode, heightMode));
                    break;
                case 12:
                    param.addAttr(new MarginBottomAttr(pxVal, widthMode, heightMode));
                    break;
                case 13:
                    param.addAttr(new MaxWidthAttr(pxVal, widthMode, heightMode));
                    break;
                case 14:
                    param.addAttr(new MaxHeightAttr(pxVal, widthMode, heightMode));
                    break;
                case 15:
                    param.addAttr(new MinWidthAttr(pxVal, widthMode, heightMode));
                    break;
                case 16:
                    param.addAttr(new MinHeightAttr(pxVal, widthMode, heightMode));
                    break;
                default:
                    break;
            }
        }

        // The TypedArray must not be used after recycle.
        array.recycle();

        // Logs only when AutoLayoutLog.enabled is true.
        AutoLayoutLog.log(" getAutoLayoutInfo " + param.toString());

        return param;
    }

    /**
     * Runs once per process: it writes the static field that the constructor checks.
     */
    private void initConfig(ViewGroup container) {

        sConfig = AutoLayoutConfig.getInstance();
        sConfig.init(container.getContext());
    }

    /**
     * Checks the config before every pass. A child whose params lack AutoLayoutParams, or whose
     * info is null, keeps its current sizes.
     */
    public void applyLayout() {
        AutoLayoutConfig.getInstance().validate();
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof AutoLayoutParams) {
                AutoLayoutInfo info = ((AutoLayoutParams) params).getLayoutInfo();
                if (info != null) info.applyTo(child);
            }
        }
    }

}
