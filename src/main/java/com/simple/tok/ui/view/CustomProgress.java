/*
 * Draws a grey full ring, then a red arc for progress, then centred text. Setting the total, the
 * progress or the label stores the value and posts a redraw. onDraw reads all three values, so a
 * caller can change any of them in any order.
 */
package com.simple.tok.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress with a label in its middle. The ring is full at the total (100 unless
 * setmTotalProgress changes it). setProgress may be called from a worker thread, so it redraws with
 * postInvalidate.
 */
public class CustomProgress extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    private int mTotalProgress = 100;
    private int progress;
    private String text = "";

    public CustomProgress(Context context) {
        this(context, null);
    }

    public CustomProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 3dp, which is 3 pixels times the screen density.
        ringPaint.setStrokeWidth(3 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
    }

    public void setmTotalProgress(int totalProgress) {
        mTotalProgress = totalProgress;
        postInvalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Sets the ring and the label together, e.g. a countdown of 3 shown as "3".
     */
    public void updateProgress(int progress, String text) {
        // The label is stored before setProgress posts the redraw, so that one redraw shows the
        // new ring and the new label together.
        this.text = text;
        setProgress(progress);
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the arc's edge. Insetting the rectangle by half the stroke
        // keeps the ring inside the view's bounds.
        float half = ringPaint.getStrokeWidth() / 2;
        arcRect.set(half, half, getWidth() - half, getHeight() - half);
        ringPaint.setColor(Color.GRAY);
        canvas.drawArc(arcRect, 0, 360, false, ringPaint);
        // A total of 0 or less draws only the grey track, which also keeps the division below from
        // dividing by zero.
        if (mTotalProgress > 0) {
            ringPaint.setColor(Color.RED);
            // The arc starts at the top (-90 degrees) and sweeps clockwise. Progress 25 of 100
            // gives 90 degrees, and progress above the total is capped at a full circle.
            canvas.drawArc(arcRect, -90, 360f * Math.min(progress, mTotalProgress) / mTotalProgress, false, ringPaint);
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative. Moving the baseline by half of -(ascent + descent) puts the middle
        // of the glyphs on the view's vertical centre.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (metrics.ascent + metrics.descent) / 2, textPaint);
    }
}
