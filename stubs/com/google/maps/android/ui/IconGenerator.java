/*
 * Stand-in for android-maps-utils' com.google.maps.android.ui.IconGenerator: draws a content
 * view, with an optional text centred over it, into a Bitmap for a marker icon. Without a content
 * view the icon is the text alone.
 */
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class IconGenerator {

    private final FrameLayout container;
    private final TextView label;
    private View contentView;

    /**
     * No speech-bubble background is drawn, unlike the library's default style.
     */
    public IconGenerator(Context context) {
        container = new FrameLayout(context);
        label = new TextView(context);
        label.setTextColor(Color.BLACK);
        label.setTypeface(Typeface.DEFAULT_BOLD);
        label.setGravity(Gravity.CENTER);
        container.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setContentView(View contentView) {
        if (this.contentView != null) {
            container.removeView(this.contentView);
        }
        this.contentView = contentView;
        // Here the label stays over the content; the library's content view replaces the text
        // unless it holds the library's own text view.
        container.addView(contentView, 0);
    }

    public Bitmap makeIcon() {
        return makeIcon(null);
    }

    public Bitmap makeIcon(CharSequence text) {
        label.setText(text);
        label.setVisibility(text == null ? View.GONE : View.VISIBLE);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(unspecified, unspecified);
        // An empty view still makes a 1x1 icon: a Bitmap cannot be 0 wide.
        int width = Math.max(1, container.getMeasuredWidth());
        int height = Math.max(1, container.getMeasuredHeight());
        container.layout(0, 0, width, height);
        Bitmap icon = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        container.draw(new Canvas(icon));
        return icon;
    }
}
