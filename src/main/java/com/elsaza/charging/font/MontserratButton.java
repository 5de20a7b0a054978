package com.elsaza.charging.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

/**
 * Custom {@link androidx.appcompat.widget.AppCompatButton} implementation that allows setting font
 * family and weight via XML.
 */
public class MontserratButton extends AppCompatButton {
    public MontserratButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor the asset font is skipped, so the preview shows the default
        // typeface.
        if (isInEditMode()) {
            return;
        }

        FontHelper.applyFont(this, context, attrs);
    }
}
