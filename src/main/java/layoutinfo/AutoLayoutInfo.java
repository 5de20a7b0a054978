/*
 * Holds a list of scaled attributes for one view and applies them in insertion order. fromView
 * builds the list from the sizes already on the view, passing the same width and height modes to
 * every attribute. applyTo later hands the view to each attribute in turn.
 */
package layoutinfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import attr.AutoAttr;
import attr.HeightAttr;
import attr.MarginBottomAttr;
import attr.MarginLeftAttr;
import attr.MarginRightAttr;
import attr.MarginTopAttr;
import attr.MinHeightAttr;
import attr.MinWidthAttr;
import attr.PaddingBottomAttr;
import attr.PaddingLeftAttr;
import attr.PaddingRightAttr;
import attr.PaddingTopAttr;
import attr.TextSizeAttr;
import attr.WidthAttr;

/**
 * The scaled attributes of one view, applied in the order they were added.
 */
public class AutoLayoutInfo {
    /**
     * Kept in insertion order; fromView adds width and height first, then margins, paddings and
     * minimum sizes, and text size last.
     */
    private final List<AutoAttr> autoAttrs = new ArrayList<>();

    public void addAttr(AutoAttr autoAttr) {
        autoAttrs.add(autoAttr);
    }

    /**
     * With no attributes the view is left as it is.
     */
    public void applyTo(View view) {
        for (AutoAttr autoAttr : autoAttrs) {
            autoAttr.apply(view);
        }
    }

    /**
     * Takes the view's current sizes as design px: fixed width and height, paddings, margins,
     * minimum sizes and a TextView's text size. Returns null for a view without LayoutParams.
     */
    public static AutoLayoutInfo fromView(View view, int widthMode, int heightMode) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return null;
        }
        AutoLayoutInfo info = new AutoLayoutInfo();
        // Only positive sizes are taken, so MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 are left
        // for the layout to resolve.
        if (params.width > 0) {
            info.addAttr(new WidthAttr(params.width, widthMode, heightMode));
        }
        if (params.height > 0) {
            info.addAttr(new HeightAttr(params.height, widthMode, heightMode));
        }
        // Margins and paddings are added even when zero. Only MarginLayoutParams carry margins, so
        // other params get paddings alone.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            info.addAttr(new MarginLeftAttr(margins.leftMargin, widthMode, heightMode));
            info.addAttr(new MarginTopAttr(margins.topMargin, widthMode, heightMode));
            info.addAttr(new MarginRightAttr(margins.rightMargin, widthMode, heightMode));
            info.addAttr(new MarginBottomAttr(margins.bottomMargin, widthMode, heightMode));
        }
        info.addAttr(new PaddingLeftAttr(view.getPaddingLeft(), widthMode, heightMode));
        info.addAttr(new PaddingTopAttr(view.getPaddingTop(), widthMode, heightMode));
        info.addAttr(new PaddingRightAttr(view.getPaddingRight(), widthMode, heightMode));
        info.addAttr(new PaddingBottomAttr(view.getPaddingBottom(), widthMode, heightMode));
        if (view.getMinimumWidth() > 0) {
            info.addAttr(new MinWidthAttr(view.getMinimumWidth(), widthMode, heightMode));
        }
        if (view.getMinimumHeight() > 0) {
            info.addAttr(new MinHeightAttr(view.getMinimumHeight(), widthMode, heightMode));
        }
        if (view instanceof TextView) {
            // getTextSize returns pixels as a float and the cast truncates it: 42.7f becomes 42.
            info.addAttr(new TextSizeAttr((int) ((TextView) view).getTextSize(), widthMode, heightMode));
        }
        return info;
    }

    @Override
    public String toString() {
        return "AutoLayoutInfo{autoAttrs=" + autoAttrs + "}";
    }
}
