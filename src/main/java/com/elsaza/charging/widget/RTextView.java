/*
 * A text view that adds one call to set a drawable at the left of its text. The three constructors
 * only pass their arguments to the parent, so the view can be built in code or inflated from a
 * layout with or without a style.
 */
package com.elsaza.charging.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view with an icon at its start, set in code.
 */
public class RTextView extends AppCompatTextView {

    public RTextView(Context context) {
        super(context);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the icon left of the text at its own size; null removes it.
     */
    public void setIconNormal(Drawable icon) {
        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }
}
