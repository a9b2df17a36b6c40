package com.simple.tok.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView content for PullToRefreshLayout. Pulling up to load more can be switched off with
 * setCanUp(false), for lists that have only one page.
 */
public class PullableRecyclerView extends RecyclerView implements Pullable {

    private boolean canUp = true;

    public PullableRecyclerView(Context context) {
        super(context);
    }

    public PullableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCanUp(boolean canUp) {
        this.canUp = canUp;
    }

    @Override
    public boolean canPullDown() {
        return !canScrollVertically(-1);
    }

    @Override
    public boolean canPullUp() {
        return canUp && !canScrollVertically(1);
    }
}
