package com.simple.tok.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView content for PullToRefreshLayout: it may be pulled down once scrolled to the top
 * and pulled up once scrolled to the bottom.
 */
public class PullableNestedScrollView extends NestedScrollView implements Pullable {

    public PullableNestedScrollView(Context context) {
        super(context);
    }

    public PullableNestedScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableNestedScrollView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        return !canScrollVertically(-1);
    }

    @Override
    public boolean canPullUp() {
        return !canScrollVertically(1);
    }
}
