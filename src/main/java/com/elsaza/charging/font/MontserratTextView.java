/*
 * Text view that sets a Montserrat typeface from its XML attributes through FontHelper, and skips
 * that step in the layout editor preview.
 */
package com.elsaza.charging.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Custom {@link androidx.appcompat.widget.AppCompatTextView} implementation that allows setting font
 * family and weight via XML.
 */
public class MontserratTextView extends AppCompatTextView {
    public MontserratTextView(Context context) {
        // Null attributes make FontHelper fall back to the regular Montserrat face (index 4).
        this(context, null);
    }

    public MontserratTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (isInEditMode()) {
            return;
        }

        FontHelper.applyFont(this, context, attrs);
    }

    public MontserratTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (isInEditMode()) {
            return;
        }

        // The font lookup reads only attrs, so a style supplied through defStyleAttr does not
        // select the typeface.
        FontHelper.applyFont(this, context, attrs);
    }
}
