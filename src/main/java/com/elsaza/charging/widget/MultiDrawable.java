package com.elsaza.charging.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Draws up to four drawables tiled in its bounds: one fills them, two sit side by side, three or
 * four share the four quarters.
 */
public class MultiDrawable extends Drawable {

    private final List<Drawable> drawables;

    public MultiDrawable(List<Drawable> drawables) {
        this.drawables = drawables;
    }

    @Override
    public void draw(Canvas canvas) {
        int count = Math.min(4, drawables.size());
        if (count == 0) {
            return;
        }
        Rect bounds = getBounds();
        if (count == 1) {
            drawTile(canvas, drawables.get(0), bounds);
            return;
        }
        int midX = bounds.left + bounds.width() / 2;
        int midY = bounds.top + bounds.height() / 2;
        if (count == 2) {
            drawTile(canvas, drawables.get(0), new Rect(bounds.left, bounds.top, midX, bounds.bottom));
            drawTile(canvas, drawables.get(1), new Rect(midX, bounds.top, bounds.right, bounds.bottom));
            return;
        }
        // Quarters in reading order: top left, top right, bottom left, bottom right.
        Rect[] quarters = {
                new Rect(bounds.left, bounds.top, midX, midY),
                new Rect(midX, bounds.top, bounds.right, midY),
                new Rect(bounds.left, midY, midX, bounds.bottom),
                new Rect(midX, midY, bounds.right, bounds.bottom)
        };
        for (int i = 0; i < count; i++) {
            drawTile(canvas, drawables.get(i), quarters[i]);
        }
    }

    /**
     * Draws the drawable into the tile and puts its own bounds back afterwards.
     */
    private void drawTile(Canvas canvas, Drawable drawable, Rect tile) {
        Rect old = drawable.copyBounds();
        drawable.setBounds(tile);
        drawable.draw(canvas);
        drawable.setBounds(old);
    }

    @Override
    public void setAlpha(int alpha) {
        for (Drawable drawable : drawables) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (Drawable drawable : drawables) {
            drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
