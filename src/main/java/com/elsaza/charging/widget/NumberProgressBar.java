package com.elsaza.charging.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A horizontal progress bar with its percentage written where the reached part ends.
 */
public class NumberProgressBar extends View {

    public interface OnProgressBarListener {
        void onProgressChange(int current, int max);
    }

    private int max = 100;
    private int progress = 0;
    private OnProgressBarListener listener;

    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float reachedHeight;
    private final float unreachedHeight;
    private final float textOffset;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        reachedHeight = dp(3);
        unreachedHeight = dp(2);
        textOffset = dp(4);
        reachedPaint.setColor(0xFF3688FC);
        unreachedPaint.setColor(0xFFCCCCCC);
        textPaint.setColor(0xFF3688FC);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    /**
     * Values outside 0..max are ignored. The listener hears every accepted value.
     */
    public void setProgress(int progress) {
        if (progress >= 0 && progress <= max) {
            this.progress = progress;
            invalidate();
            if (listener != null) {
                listener.onProgressChange(progress, max);
            }
        }
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) Math.max(textPaint.descent() - textPaint.ascent(), Math.max(reachedHeight, unreachedHeight))
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = (progress * 100L / max) + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        float barWidth = right - left - textWidth - 2 * textOffset;
        float reachedEnd = left + barWidth * progress / max;
        if (progress > 0) {
            canvas.drawRect(left, centerY - reachedHeight / 2, reachedEnd, centerY + reachedHeight / 2, reachedPaint);
        }
        float textStart = progress > 0 ? reachedEnd + textOffset : left;
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textOffset;
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - unreachedHeight / 2, right, centerY + unreachedHeight / 2, unreachedPaint);
        }
    }
}
