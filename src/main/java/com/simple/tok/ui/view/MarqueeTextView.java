package com.simple.tok.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line text that keeps scrolling as a marquee even when it does not hold the focus.
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * TextView runs its marquee only for a focused view, so this one always reports focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
