/*
 * Draws a round avatar by clipping the canvas to a circle around the view's centre before the
 * inherited BorderImageView drawing runs.
 */
package com.simple.tok.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * Round avatar: a BorderImageView whose drawing is clipped to the circle inscribed in the view.
 */
public class CircleImageView extends BorderImageView {

    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reused for every frame, so it is cleared first; otherwise circles from
        // earlier sizes would pile up in the clip.
        clipPath.reset();
        // The radius is half the shorter side. A 100x60 view gets a circle of radius 30 centred at
        // (50, 30).
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore keep the clip limited to this view's own drawing.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
