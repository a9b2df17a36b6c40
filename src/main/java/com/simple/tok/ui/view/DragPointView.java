/*
 * Turns a text view into a badge in code, with a red oval background and white centred text.
 * Callers set the text.
 */
package com.simple.tok.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Red round count badge (e.g. the new friend request count, "9+" above nine).
 */
public class DragPointView extends AppCompatTextView {

    public DragPointView(Context context) {
        this(context, null);
    }

    public DragPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable badge = new GradientDrawable();
        // The oval is a circle only when the view is square. A wider text stretches it into an
        // ellipse.
        badge.setShape(GradientDrawable.OVAL);
        badge.setColor(Color.RED);
        setBackground(badge);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }
}
